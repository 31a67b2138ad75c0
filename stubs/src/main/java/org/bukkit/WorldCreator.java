/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
	private final String name;
	private ChunkGenerator generator;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public WorldCreator generator(ChunkGenerator generator) {
		this.generator = generator;
		return this;
	}

	public ChunkGenerator generator() {
		return generator;
	}

	public World createWorld() {
		return Bukkit.createWorld(this);
	}
}
