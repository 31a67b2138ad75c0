/*
 * Stops items losing durability when NoDurabilityLoss is on. The world check passes when
 * WorldWhitelist is off, when the world is whitelisted, or when it is not blacklisted. The damage
 * is zeroed and the event cancelled, so the item keeps its durability.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemDamageEvent;

public class DurabilityModule implements Listener {

	@EventHandler
	public void onClick(PlayerItemDamageEvent event) {
		if ((!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && ((Config.getList("WorldWhitelist.Whitelist").contains(event.getPlayer().getWorld().getName())) || (!Config.getList("WorldWhitelist.Blacklist").contains(event.getPlayer().getWorld().getName())))))) {
			if (Config.isEnabled("NoDurabilityLoss")) {
			event.setDamage(0);
			event.setCancelled(true);
			}
		}
	}
}
