/*
 * Cancels fall damage to players when NoFallDamage is enabled and the world passes the filter;
 * other causes, non-players and events already cancelled are left untouched.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class NoFallDamageModule implements Listener{

	@EventHandler
	public void onFall(EntityDamageEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			// Proceeds unless the world is on the blacklist and off the whitelist.
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(e.getEntity().getWorld().getName()))))){
				return;
			}
		}
		if(e.getCause() != EntityDamageEvent.DamageCause.FALL){
			return;
		}
		if(!(e.getEntity() instanceof Player)){
			return;
		}
		if(!e.isCancelled()){
			if(Config.isEnabled("NoFallDamage")){
				e.setCancelled(true);
			}
		}
	}
}
