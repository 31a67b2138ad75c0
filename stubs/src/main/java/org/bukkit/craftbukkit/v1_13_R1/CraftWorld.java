/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftFireball;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftProjectile;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftTNTPrimed;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

/** Blocks below Y 64 are stone unless a generator gives the chunks; changed blocks are kept apart. */
public class CraftWorld implements World {
	private final CraftServer server;
	private final String name;
	private final ChunkGenerator generator;
	private final Map<List<Integer>, ChunkGenerator.ChunkData> chunks = new HashMap<>();
	private final Map<List<Integer>, Material> changed = new HashMap<>();
	public final List<CraftEntity> entities = new ArrayList<>();

	public CraftWorld(CraftServer server, String name, ChunkGenerator generator) {
		this.server = server;
		this.name = name;
		this.generator = generator;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Always 0, 64, 0 in this stub, unlike Bukkit, where each world keeps its own spawn, which can
	 * be moved.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public Material getType(int x, int y, int z) {
		Material type = changed.get(Arrays.asList(x, y, z));
		if (type != null) {
			return type;
		}
		if (generator == null) {
			return y >= 0 && y < 64 ? Material.STONE : Material.AIR;
		}
		return chunks.computeIfAbsent(Arrays.asList(x >> 4, z >> 4), chunk -> generator.generateChunkData(this, new Random(), chunk.get(0), chunk.get(1), new ChunkGenerator.BiomeGrid() {
		})).getType(x & 15, y, z & 15);
	}

	public void setType(int x, int y, int z, Material type) {
		changed.put(Arrays.asList(x, y, z), type);
	}

	public boolean isSolid(int x, int y, int z) {
		return getType(x, y, z) != Material.AIR;
	}

	public int solidBlocksInChunk(int chunkX, int chunkZ) {
		int count = 0;
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 256; y++) {
				for (int z = 0; z < 16; z++) {
					count += isSolid(chunkX * 16 + x, y, chunkZ * 16 + z) ? 1 : 0;
				}
			}
		}
		return count;
	}

	@Override
	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Player player : server.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				players.add(player);
			}
		}
		return players;
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		// Any class but Fireball spawns primed TNT here, unlike Bukkit, which spawns an entity of
		// the class asked for.
		return clazz.cast(spawnEntity(location, clazz == Fireball.class ? EntityType.FIREBALL : EntityType.PRIMED_TNT));
	}

	@Override
	public CraftEntity spawnEntity(Location location, EntityType type) {
		CraftEntity entity;
		if (type == EntityType.ARROW || type == EntityType.SNOWBALL) {
			entity = new CraftProjectile(type, location);
		} else if (type == EntityType.FIREBALL) {
			entity = new CraftFireball(location);
		} else if (type == EntityType.PRIMED_TNT) {
			entity = new CraftTNTPrimed(location);
		} else {
			entity = new CraftLivingEntity(type, location);
		}
		return add(entity);
	}

	public <T extends CraftEntity> T add(T entity) {
		entities.add(entity);
		CraftServer.print("spawned " + entity.getType() + " at " + entity.getLocation());
		return entity;
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count) {
		CraftServer.print("particle " + particle + " x" + count + " at " + location);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		// The offsets and extra value are dropped here, unlike Bukkit, which uses them to spread
		// the particles and set their speed.
		spawnParticle(particle, location, count);
	}

	@Override
	public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
		CraftServer.print("particle " + particle + " x" + count + " at " + location + " of " + data);
	}
}
