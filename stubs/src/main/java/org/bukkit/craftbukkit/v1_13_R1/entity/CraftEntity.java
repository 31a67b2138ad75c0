/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_13_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
	private static int lastId;
	private final int id = ++lastId;
	private final EntityType type;
	private final Map<String, MetadataValue> metadata = new HashMap<>();
	protected UUID uuid = UUID.randomUUID();
	public CraftWorld world;
	public Location location;
	private EntityDamageEvent lastDamageCause;

	public CraftEntity(EntityType type, Location location) {
		this.type = type;
		moveTo(location);
	}

	public void moveTo(Location location) {
		this.location = location.clone();
		world = (CraftWorld) location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public CraftWorld getWorld() {
		return world;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public int getEntityId() {
		return id;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	/** On the ground: standing at a whole height on a solid block. */
	@Override
	public boolean isOnGround() {
		double y = location.getY();
		return y == Math.floor(y) && world.isSolid((int) Math.floor(location.getX()), (int) y - 1, (int) Math.floor(location.getZ()));
	}

	/**
	 * The velocity is dropped in this stub, unlike Bukkit, where it sets how the entity moves.
	 */
	@Override
	public void setVelocity(Vector velocity) {
	}

	@Override
	public void remove() {
		world.entities.remove(this);
	}

	@Override
	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	@Override
	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	@Override
	public void setMetadata(String key, MetadataValue value) {
		metadata.put(key, value);
	}

	@Override
	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	@Override
	public void sendMessage(String message) {
	}

	@Override
	public boolean hasPermission(String name) {
		return false;
	}

	@Override
	public String getName() {
		return type.name().charAt(0) + type.name().substring(1).toLowerCase();
	}

	@Override
	public Server getServer() {
		return Bukkit.getServer();
	}
}
