/*
 * Gives Slowness to any living entity damaged by a snowball when SlownessSnowballs is enabled and,
 * with the filter on, the world is whitelisted.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SlownessSnowballModule implements Listener{

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName())))){
				return;
			}
		}
		if(Config.isEnabled("SlownessSnowballs")){
			if(e.getEntity() instanceof LivingEntity){
				if(e.getDamager().getType() == EntityType.SNOWBALL){
					LivingEntity l = (LivingEntity) e.getEntity();
					l.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,(20 * 5),Config.getInt("SlownessSnowballs.SlownessLevel")));
				}
			}
		}
	}
}
