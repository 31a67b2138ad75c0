package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.attribute.Attribute;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Gives joining players an attack speed high enough that attacks have no cooldown.
 */
public class OldCombatModule implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(e.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(e.getPlayer().getWorld().getName()))))){
				return;
			}
		}
		// The attribute is kept with the player, so turning the module off puts back the vanilla 4
		// on the next join.
		if(Config.isEnabled("OldCombat")){
			e.getPlayer().getAttribute(Attribute.GENERIC_ATTACK_SPEED).setBaseValue(16);
		}else{
			e.getPlayer().getAttribute(Attribute.GENERIC_ATTACK_SPEED).setBaseValue(4);
		}
	}
}
