/*
 * Cancels the damage a player takes from an arrow they shot themselves unless AllowBowBoosting is
 * enabled, limited to whitelisted worlds when WorldWhitelist is on.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * The Class BowBoostModule.
 */
public class BowBoostModule implements Listener {
	
	/**
	 * On arrow hit.
	 *
	 * @param event the event
	 */
	@EventHandler
	public void onArrowHit(EntityDamageByEntityEvent event){
		if(Config.isEnabled("WorldWhitelist")){
			if(!Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName())){
				return;
			}
		}
		
		// Short-circuit evaluation means the Projectile cast only runs once the type test has
		// confirmed an arrow.
		if(!Config.isEnabled("AllowBowBoosting") && event.getEntity() instanceof Player && event.getDamager().getType()==EntityType.ARROW && ((Projectile) event.getDamager()).getShooter() == event.getEntity()){
			event.setCancelled(true);
		}
	}
}
