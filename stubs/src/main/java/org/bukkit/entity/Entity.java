/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable, CommandSender {
	Location getLocation();

	World getWorld();

	EntityType getType();

	int getEntityId();

	UUID getUniqueId();

	boolean isOnGround();

	void setVelocity(Vector velocity);

	void remove();

	EntityDamageEvent getLastDamageCause();

	void setLastDamageCause(EntityDamageEvent event);
}
