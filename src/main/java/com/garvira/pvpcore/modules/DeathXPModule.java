/*
 * Lets players keep their experience level on death when KeepXPOnDeath is on and the world passes
 * the whitelist check. Dropped experience is set to zero, so the kept experience is not also
 * spilled as orbs.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathXPModule implements Listener {
	
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		if ((!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName()))) && event.getEntity() instanceof Player) {
			if (Config.isEnabled("KeepXPOnDeath")) {
				event.setKeepLevel(true);
				event.setDroppedExp(0);
			}
		}
	}

}
