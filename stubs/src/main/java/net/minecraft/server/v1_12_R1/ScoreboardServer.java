/* Stand-in for the 1.12 server internals CollisionModule was written for: only what it calls. */
package net.minecraft.server.v1_12_R1;

/** The scoreboard whose changes go out to the clients. */
public class ScoreboardServer extends Scoreboard {
	/** Where the server would send the team to the clients, the stand-in prints it. */
	@Override
	public void handleTeamChanged(ScoreboardTeam team) {
		System.out.println("team " + team.getName() + " collision " + team.getCollisionRule() + ": " + team.getPlayerNameSet());
	}
}
