/* Stand-in for the 1.12 server internals CollisionModule was written for: only what it calls. */
package net.minecraft.server.v1_12_R1;

public abstract class ScoreboardTeamBase {
	public enum EnumTeamPush {
		ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
	}
}
