package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Shows a player who hits a living entity its name and the health it has left, on the action bar.
 */
public class ActionBarModule implements Listener {

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(e.getEntity().getWorld().getName()))))){
				return;
			}
		}
		if(Config.isEnabled("ActionBar")){
			if(!e.isCancelled() && e.getDamager() instanceof Player && e.getEntity() instanceof LivingEntity){
				LivingEntity entity = (LivingEntity) e.getEntity();
				// The hit is applied after the listeners run, so its damage is taken off here; the
				// health shown has one decimal and is never below 0.
				double health = Math.max(0, entity.getHealth() - e.getFinalDamage());
				String message = Config.getMessage("ActionBar", "Health").replace("{player}", entity.getName()).replace("{health}", String.valueOf(Math.round(health * 10) / 10.0));
				((Player) e.getDamager()).spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
			}
		}
	}
}
