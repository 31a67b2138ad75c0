/*
 * Clears a player's body-arrow count shortly after an uncancelled arrow hit when HideBodyArrows is
 * enabled, by writing zero into the player's server-side entity data one tick later.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;
import com.garvira.pvpcore.Main;

import net.minecraft.server.v1_13_R1.DataWatcherObject;
import net.minecraft.server.v1_13_R1.DataWatcherRegistry;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * The Class ArrowHiderModule.
 */
public class ArrowHiderModule implements Listener {
	
	/**
	 * On hit.
	 *
	 * @param event the event
	 */
	@EventHandler
	public void onHit(final EntityDamageByEntityEvent event){
		if(Config.isEnabled("WorldWhitelist")){
			// Returns only for a world that is missing from the whitelist and also listed on the
			// blacklist; any other world carries on.
			if(!Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName()) && Config.getList("WorldWhitelist.Blacklist").contains(event.getEntity().getWorld().getName())){
				return;
			}
		}
		
		if(event.getDamager().getType()==EntityType.ARROW && event.getEntity() instanceof Player){
			if(!event.isCancelled()){
				if(Config.isEnabled("HideBodyArrows")){
					// The task runs after this handler has returned; event is declared final so
					// the anonymous Runnable can capture it.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable(){
						@Override
						public void run(){
							// Resets the arrows-in-body counter one tick after the hit
							((CraftPlayer) event.getEntity()).getHandle().getDataWatcher().set(new DataWatcherObject<Integer>(10, DataWatcherRegistry.b), 0);
						}
					}, 1L);
				}
			}
		}
	}
}
