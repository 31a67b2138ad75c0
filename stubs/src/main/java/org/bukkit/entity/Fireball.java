/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.entity;

public interface Fireball extends Projectile {
	void setYield(float yield);
}
