/* Stand-in for the 1.12 server internals CollisionModule was written for: only what it calls. */
package net.minecraft.server.v1_12_R1;

public class MinecraftServer {
	private static MinecraftServer server;
	private final WorldServer world = new WorldServer();

	/** The server that was made last is the one that runs. */
	public MinecraftServer() {
		server = this;
	}

	public static MinecraftServer getServer() {
		return server;
	}

	/** One world here: every dimension is it. */
	public WorldServer getWorldServer(int dimension) {
		return world;
	}
}
