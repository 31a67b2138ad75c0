/* Stand-in for the 1.13 server internals, which can't be had here: only the members used. */
package net.minecraft.server.v1_13_R1;

import java.util.HashMap;
import java.util.Map;

/** An entity's synced values by index; for a player, index 10 is the count of arrows stuck in the body. */
public class DataWatcher {
	private final Map<Integer, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T get(DataWatcherObject<T> key) {
		return (T) values.get(key.a());
	}

	public <T> void set(DataWatcherObject<T> key, T value) {
		values.put(key.a(), value);
	}
}
