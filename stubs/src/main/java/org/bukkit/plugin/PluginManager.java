/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);

	boolean isPluginEnabled(String name);
}
