/* Stand-in for the 1.13 server internals, which can't be had here: only the members used. */
package net.minecraft.server.v1_13_R1;

public class DataWatcherRegistry {
	/** The serializer of integer values. */
	public static final DataWatcherSerializer<Integer> b = new DataWatcherSerializer<Integer>() {
	};
}
