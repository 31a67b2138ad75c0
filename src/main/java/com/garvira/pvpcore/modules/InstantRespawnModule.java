/*
 * Skips the death screen when InstantRespawn is on and the world passes the whitelist check.
 * onDeath schedules a synchronous task on the plugin instance that calls Spigot's respawn for the
 * dead player. The player is held in a final local so the task can still reach it after the
 * handler has returned.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;
import com.garvira.pvpcore.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class InstantRespawnModule implements Listener {

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		if ((!Config.isEnabled("WorldWhitelist") || Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName())) && event.getEntity() instanceof Player) {
			if (Config.isEnabled("InstantRespawn")) {
				final Player player = event.getEntity();
				// Respawn one tick later, once the death has been processed
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
					@Override
					public void run() {
						player.spigot().respawn();
					}
				}, 1L);
			}
		}
	}
}
