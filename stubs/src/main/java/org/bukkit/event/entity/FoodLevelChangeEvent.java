/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
	private final int level;
	private boolean cancelled;

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		super(what);
		this.level = level;
	}

	@Override
	public HumanEntity getEntity() {
		return (HumanEntity) entity;
	}

	public int getFoodLevel() {
		return level;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
