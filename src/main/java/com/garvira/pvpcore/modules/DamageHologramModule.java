/*
 * Answers each hit on a living entity that no listener cancelled with a hologram 2.5 blocks above
 * it, showing the final damage to one decimal, and schedules that hologram's deletion 20 ticks
 * later, one second at the normal tick rate.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;
import com.garvira.pvpcore.Main;
import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Shows the damage of each hit on a living entity in a hologram over it, for one second.
 */
public class DamageHologramModule implements Listener {

	/**
	 * MONITOR handlers run after every other priority, so both the cancelled flag and the final
	 * damage are settled by the time this reads them.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onHit(EntityDamageByEntityEvent e){
		// With WorldWhitelist on, the handler stops only when the entity's world is on the
		// Blacklist and not on the Whitelist.
		if(Config.isEnabled("WorldWhitelist")){
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(e.getEntity().getWorld().getName()))))){
				return;
			}
		}
		if(Config.isEnabled("DamageHolograms")){
			if(!e.isCancelled() && e.getEntity() instanceof LivingEntity){
				// 2.5 blocks over the feet stands clear of the head.
				final Hologram hologram = HologramsAPI.createHologram(Main.instance, e.getEntity().getLocation().add(0, 2.5, 0));
				// Rounds to one decimal: 4.26 becomes 42.6, rounds to 43 and shows as 4.3.
				hologram.appendTextLine(Config.getMessage("DamageHolograms", "Damage").replace("{damage}", String.valueOf(Math.round(e.getFinalDamage() * 10) / 10.0)));
				Bukkit.getScheduler().runTaskLater(Main.instance, new Runnable(){
					@Override
					public void run(){
						hologram.delete();
					}
				}, 20L);
			}
		}
	}
}
