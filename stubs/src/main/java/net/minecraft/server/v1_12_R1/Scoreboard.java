/* Stand-in for the 1.12 server internals CollisionModule was written for: only what it calls. */
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, ScoreboardTeam> teams = new HashMap<>();

	public ScoreboardTeam createTeam(String name) {
		ScoreboardTeam team = new ScoreboardTeam(name);
		teams.put(name, team);
		return team;
	}

	public ScoreboardTeam getTeam(String name) {
		return teams.get(name);
	}

	/** A player is on one team of a scoreboard at a time. */
	public boolean addPlayerToTeam(String player, String team) {
		for (ScoreboardTeam other : teams.values()) {
			other.getPlayerNameSet().remove(player);
		}
		return teams.get(team).getPlayerNameSet().add(player);
	}

	public void handleTeamAdded(ScoreboardTeam team) {
	}

	/** A scoreboard of one's own tells no client. */
	public void handleTeamChanged(ScoreboardTeam team) {
	}
}
