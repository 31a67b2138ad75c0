/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.event;

/** The order handlers are called in: LOWEST first, MONITOR last, to see the outcome. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
