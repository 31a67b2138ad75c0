/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public class CraftProjectile extends CraftEntity implements Projectile {
	public ProjectileSource shooter;

	public CraftProjectile(EntityType type, Location location) {
		super(type, location);
	}

	@Override
	public ProjectileSource getShooter() {
		return shooter;
	}
}
