/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityEvent {
	private final Location location;
	private final List<Block> blocks;

	public EntityExplodeEvent(Entity what, Location location, List<Block> blocks) {
		super(what);
		this.location = location;
		this.blocks = blocks;
	}

	public Location getLocation() {
		return location.clone();
	}

	public List<Block> blockList() {
		return blocks;
	}
}
