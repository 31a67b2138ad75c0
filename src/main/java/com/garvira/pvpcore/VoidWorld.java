package com.garvira.pvpcore;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

/**
 * The generator of the worlds /voidworld makes: every chunk is empty.
 */
public class VoidWorld extends ChunkGenerator {

	@Override
	public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
		// Nothing is set in the new chunk data, so every block stays air.
		return createChunkData(world);
	}
}
