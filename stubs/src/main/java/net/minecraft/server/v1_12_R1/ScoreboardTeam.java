/* Stand-in for the 1.12 server internals CollisionModule was written for: only what it calls. */
package net.minecraft.server.v1_12_R1;

import java.util.Collection;
import java.util.TreeSet;

public class ScoreboardTeam extends ScoreboardTeamBase {
	private final String name;
	/**
	 * Sorted here; the server's team keeps an unordered set.
	 */
	private final Collection<String> players = new TreeSet<>();
	private EnumTeamPush collisionRule = EnumTeamPush.ALWAYS;

	public ScoreboardTeam(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Collection<String> getPlayerNameSet() {
		return players;
	}

	public EnumTeamPush getCollisionRule() {
		return collisionRule;
	}

	public void setCollisionRule(EnumTeamPush rule) {
		collisionRule = rule;
	}
}
