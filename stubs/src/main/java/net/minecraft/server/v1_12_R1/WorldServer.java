/* Stand-in for the 1.12 server internals CollisionModule was written for: only what it calls. */
package net.minecraft.server.v1_12_R1;

public class WorldServer {
	private final Scoreboard scoreboard = new ScoreboardServer();

	/** The server's main scoreboard, the one the clients are sent. */
	public Scoreboard getScoreboard() {
		return scoreboard;
	}
}
