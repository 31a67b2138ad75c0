/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;

public class CraftFireball extends CraftProjectile implements Fireball {
	public float yield = 1;

	public CraftFireball(Location location) {
		super(EntityType.FIREBALL, location);
	}

	@Override
	public void setYield(float yield) {
		this.yield = yield;
	}
}
