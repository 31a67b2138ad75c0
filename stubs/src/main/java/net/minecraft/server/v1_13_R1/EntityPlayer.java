/* Stand-in for the 1.13 server internals, which can't be had here: only the members used. */
package net.minecraft.server.v1_13_R1;

public class EntityPlayer {
	private final DataWatcher dataWatcher = new DataWatcher();

	public DataWatcher getDataWatcher() {
		return dataWatcher;
	}
}
