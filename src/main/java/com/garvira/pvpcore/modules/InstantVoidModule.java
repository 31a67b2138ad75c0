/*
 * Kills a player once a move ends at Y 0 or below, when InstantVoidDeath is enabled, by firing a
 * VOID damage event for their full health and then setting health to zero unless the event is
 * cancelled.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class InstantVoidModule implements Listener{

	@EventHandler
	public void onVoid(PlayerMoveEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			// Inside this block the test reduces to: skip when the world is on
			// WorldWhitelist.Blacklist but not on WorldWhitelist.Whitelist.
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(e.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(e.getPlayer().getWorld().getName()))))){
				return;
			}
		}
		if(Config.isEnabled("InstantVoidDeath")){
			if(e.getTo().getY() <= 0){
				EntityDamageEvent event = new EntityDamageEvent(e.getPlayer(), EntityDamageEvent.DamageCause.VOID, e.getPlayer().getHealth());
				// Recorded before the event fires so the death is attributed to VOID.
				e.getPlayer().setLastDamageCause(event);
				e.getPlayer().setLastDamage(e.getPlayer().getHealth());
				Bukkit.getServer().getPluginManager().callEvent(event);
				// A listener that cancels the void damage keeps the player alive.
				if(!event.isCancelled()){
					e.getPlayer().setHealth(0.0D);
				}
			}
		}
	}
}
