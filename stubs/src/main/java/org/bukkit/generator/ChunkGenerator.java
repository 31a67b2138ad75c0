/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;

public abstract class ChunkGenerator {
	public interface ChunkData {
		Material getType(int x, int y, int z);
	}

	public interface BiomeGrid {
	}

	public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
		throw new UnsupportedOperationException();
	}

	/** A new chunk's data: nothing has been set in it, so it is all air. */
	protected final ChunkData createChunkData(World world) {
		return (x, y, z) -> Material.AIR;
	}
}
