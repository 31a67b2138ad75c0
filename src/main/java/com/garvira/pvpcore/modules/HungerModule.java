/*
 * Holds players' food level steady when DisableHunger is on by cancelling each food level change.
 * With WorldWhitelist on, only whitelisted worlds are affected.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class HungerModule implements Listener {

	@EventHandler
	public void onHunger(FoodLevelChangeEvent event) {
		if (!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName()))) {
			if (Config.isEnabled("DisableHunger")) {
				event.setCancelled(true);
			}
		}
	}
}
