/* Stand-in for the 1.13 server internals, which can't be had here: only the members used. */
package net.minecraft.server.v1_13_R1;

public class DataWatcherObject<T> {
	private final int index;

	public DataWatcherObject(int index, DataWatcherSerializer<T> serializer) {
		this.index = index;
	}

	public int a() {
		return index;
	}
}
