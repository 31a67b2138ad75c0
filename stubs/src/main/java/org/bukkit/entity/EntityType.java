/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SKELETON, SPIDER, CREEPER, COW, PIG, ARROW, SNOWBALL, FIREBALL, PRIMED_TNT, DROPPED_ITEM
}
