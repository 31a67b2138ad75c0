/*
 * Replaces the vanilla death broadcast with a configured message when CustomDeathMessages is on
 * and the world passes the whitelist check. onDeath clears the server's own message and picks a
 * CustomDeathMessages entry from the last damage cause and from whether the killer is a player. It
 * fills {player} and {killer}, then sends the result itself, either to the dead player's world or
 * to the whole server.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathMessageModule implements Listener {

	
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		// Only the whitelist is consulted here, so with WorldWhitelist on, a death in an unlisted
		// world keeps the vanilla message.
		if ((!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName()))) && event.getEntity() instanceof Player) {
			if (Config.isEnabled("CustomDeathMessages")) {
				// The vanilla message is cleared before the cause is checked, so a death with no
				// recorded damage cause is announced to nobody.
				event.setDeathMessage(null);
				String message = "";
					if (event.getEntity().getLastDamageCause() != null) {
						// A melee or sweep hit counts as Melee only when the killer is a player. A
						// plain attack without a player killer goes to Mob, while a sweep without
						// one goes on to Other.
						if ((event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK || event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.ENTITY_SWEEP_ATTACK) && event.getEntity().getKiller() instanceof Player) {
							message = Config.getMessage("CustomDeathMessages", "Melee").replace("{player}", event.getEntity().getName()).replace("{killer}", event.getEntity().getKiller().getName());
						} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
							// Player-kill messages use plain names, while the Mob message uses the
							// dead player's display name.
							message = Config.getMessage("CustomDeathMessages", "Mob").replace("{player}", event.getEntity().getDisplayName());
						} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.PROJECTILE && event.getEntity().getKiller() instanceof Player) {
							message = Config.getMessage("CustomDeathMessages", "Ranged").replace("{player}", event.getEntity().getName()).replace("{killer}", event.getEntity().getKiller().getName());
						} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
							message = Config.getMessage("CustomDeathMessages", "Mob").replace("{player}", event.getEntity().getDisplayName());
						} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
							message = Config.getMessage("CustomDeathMessages", "Explosion").replace("{player}", event.getEntity().getName());
						} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FALL) {
							message = Config.getMessage("CustomDeathMessages", "Fall").replace("{player}", event.getEntity().getName());
						} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FIRE || event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR || event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.LAVA || event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.MELTING) {
							message = Config.getMessage("CustomDeathMessages", "Burning").replace("{player}", event.getEntity().getName());
						} else if (event.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.VOID) {
							message = Config.getMessage("CustomDeathMessages", "Void").replace("{player}", event.getEntity().getName());
						} else {
							message = Config.getMessage("CustomDeathMessages", "Other").replace("{player}", event.getEntity().getName());
						}
						// ShowPerWorld limits the broadcast to players in the world where the
						// death happened; otherwise every online player receives it.
						if (Config.getBoolean("CustomDeathMessages.ShowPerWorld")) {
							for (Player player : event.getEntity().getWorld().getPlayers()) {
								player.sendMessage(message);
							}
						} else {
							for (Player player : event.getEntity().getServer().getOnlinePlayers()) {
								player.sendMessage(message);
							}
						}
					}
				}
			}
		}
	}
