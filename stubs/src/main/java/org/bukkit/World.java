/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public interface World {
	String getName();

	List<Player> getPlayers();

	<T extends Entity> T spawn(Location location, Class<T> clazz);

	Entity spawnEntity(Location location, EntityType type);

	void spawnParticle(Particle particle, Location location, int count);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	<T> void spawnParticle(Particle particle, Location location, int count, T data);
}
