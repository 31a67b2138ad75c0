/*
 * Announces kill milestones: when a player kills another player and KillMilestones is enabled, it
 * adds this kill to the killer's PLAYER_KILLS statistic. At the fixed counts it either broadcasts
 * a message naming the killer or sends one to the killer alone, as KillMilestones.Broadcast
 * decides. When the world filter is on, only deaths in worlds listed in WorldWhitelist.Whitelist
 * are handled.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class MilestoneModule implements Listener{
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			// Here only the whitelist matters: a world missing from WorldWhitelist.Whitelist is
			// skipped, whatever the blacklist says.
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName())))){
				return;
			}
		}

		if(Config.isEnabled("KillMilestones")){
			if(!(e.getEntity() instanceof Player)){
				return;
			}
			// getKiller gives null when no player caused the death, and instanceof is false for
			// null, so such deaths stop here.
			if(!(e.getEntity().getKiller() instanceof Player)){
				return;
			}

			// Read once so the broadcast can name the killer; the same player is fetched again
			// through getKiller in the private branches.
			Player killer = e.getEntity().getKiller();

			// The server counts this kill in PLAYER_KILLS only after the death event, so it is added
			// here.
			int kills = killer.getStatistic(Statistic.PLAYER_KILLS) + 1;

			// A milestone fires only when the killer's kill count is exactly 50, 100, 250, 500,
			// 1000, 2500, 5000 or 10000. For example, 51 or 99 kills produce nothing, and each
			// milestone is announced only at that exact count.
			if(kills == 50){
				// Every branch has this same body and differs only in the count it tests, so a
				// change to the announcement must be made in all eight. For example, a killer
				// whose statistic reads 249 gets kills = 250 and runs the third copy.
				if(Config.getBoolean("KillMilestones.Broadcast")){
					// The broadcast fills both {amount} and {player}, while the private message
					// below fills only {amount}.
					Bukkit.broadcastMessage(Config.getMessage("KillMilestones", "MilestoneBroadcast").replace("{amount}", String.valueOf(kills)).replace("{player}",String.valueOf(killer.getName())));
				}else{
					// Sent to the killer only; any {player} placeholder in MilestoneReached is
					// left as written.
					e.getEntity().getKiller().sendMessage(Config.getMessage("KillMilestones", "MilestoneReached").replace("{amount}", String.valueOf(kills)));
				}
			}else if(kills == 100){
				if(Config.getBoolean("KillMilestones.Broadcast")){
					Bukkit.broadcastMessage(Config.getMessage("KillMilestones", "MilestoneBroadcast").replace("{amount}", String.valueOf(kills)).replace("{player}",String.valueOf(killer.getName())));
				}else{
					e.getEntity().getKiller().sendMessage(Config.getMessage("KillMilestones", "MilestoneReached").replace("{amount}", String.valueOf(kills)));
				}
			}else if(kills == 250){
				if(Config.getBoolean("KillMilestones.Broadcast")){
					Bukkit.broadcastMessage(Config.getMessage("KillMilestones", "MilestoneBroadcast").replace("{amount}", String.valueOf(kills)).replace("{player}",String.valueOf(killer.getName())));
				}else{
					e.getEntity().getKiller().sendMessage(Config.getMessage("KillMilestones", "MilestoneReached").replace("{amount}", String.valueOf(kills)));
				}
			}else if(kills == 500){
				if(Config.getBoolean("KillMilestones.Broadcast")){
					Bukkit.broadcastMessage(Config.getMessage("KillMilestones", "MilestoneBroadcast").replace("{amount}", String.valueOf(kills)).replace("{player}",String.valueOf(killer.getName())));
				}else{
					e.getEntity().getKiller().sendMessage(Config.getMessage("KillMilestones", "MilestoneReached").replace("{amount}", String.valueOf(kills)));
				}
			}else if(kills == 1000){
				if(Config.getBoolean("KillMilestones.Broadcast")){
					Bukkit.broadcastMessage(Config.getMessage("KillMilestones", "MilestoneBroadcast").replace("{amount}", String.valueOf(kills)).replace("{player}",String.valueOf(killer.getName())));
				}else{
					e.getEntity().getKiller().sendMessage(Config.getMessage("KillMilestones", "MilestoneReached").replace("{amount}", String.valueOf(kills)));
				}
			}else if(kills == 2500){
				if(Config.getBoolean("KillMilestones.Broadcast")){
					Bukkit.broadcastMessage(Config.getMessage("KillMilestones", "MilestoneBroadcast").replace("{amount}", String.valueOf(kills)).replace("{player}",String.valueOf(killer.getName())));
				}else{
					e.getEntity().getKiller().sendMessage(Config.getMessage("KillMilestones", "MilestoneReached").replace("{amount}", String.valueOf(kills)));
				}
			}else if(kills == 5000){
				if(Config.getBoolean("KillMilestones.Broadcast")){
					Bukkit.broadcastMessage(Config.getMessage("KillMilestones", "MilestoneBroadcast").replace("{amount}", String.valueOf(kills)).replace("{player}",String.valueOf(killer.getName())));
				}else{
					e.getEntity().getKiller().sendMessage(Config.getMessage("KillMilestones", "MilestoneReached").replace("{amount}", String.valueOf(kills)));
				}
			}else if(kills == 10000){
				// 10000 is the highest milestone, so later kills announce nothing.
				if(Config.getBoolean("KillMilestones.Broadcast")){
					Bukkit.broadcastMessage(Config.getMessage("KillMilestones", "MilestoneBroadcast").replace("{amount}", String.valueOf(kills)).replace("{player}",String.valueOf(killer.getName())));
				}else{
					e.getEntity().getKiller().sendMessage(Config.getMessage("KillMilestones", "MilestoneReached").replace("{amount}", String.valueOf(kills)));
				}
			}
		}
	}
}
