package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.material.MaterialData;

/**
 * The Class BloodModule.
 */
public class BloodModule implements Listener {
	
	/**
	 * On death.
	 *
	 * @param event the event
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent event){
		// With the whitelist on, only whitelisted worlds get blood; the blacklist is not
		// consulted.
		if(Config.isEnabled("WorldWhitelist")){
			if(!Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName())){
				return;
			}
		}
		
		// A PlayerDeathEvent entity is always a Player, so the check always passes.
		if(event.getEntity() instanceof Player && Config.isEnabled("Blood")){
			Player p=event.getEntity();
			// Fifty redstone-block crack particles, one block above the feet.
			p.getWorld().spawnParticle(Particle.BLOCK_CRACK, p.getLocation().add(0, 1, 0), 50, new MaterialData(Material.REDSTONE_BLOCK));
		}
	}
}
