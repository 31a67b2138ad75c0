/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Extends EntityEvent directly, unlike Bukkit, where it extends EntityDeathEvent and also carries
 * the list of dropped items.
 */
public class PlayerDeathEvent extends EntityEvent {
	private int droppedExp;
	private String deathMessage;
	private boolean keepLevel;

	public PlayerDeathEvent(Player player, int droppedExp, String deathMessage) {
		super(player);
		this.droppedExp = droppedExp;
		this.deathMessage = deathMessage;
	}

	@Override
	public Player getEntity() {
		return (Player) entity;
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int exp) {
		droppedExp = exp;
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}

	public boolean getKeepLevel() {
		return keepLevel;
	}

	public void setKeepLevel(boolean keepLevel) {
		this.keepLevel = keepLevel;
	}
}
