package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;
import com.garvira.pvpcore.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * The Class CombatTagModule.
 */
public class CombatTagModule implements Listener {
	
	/** The tagged players and the tagged seconds. */
	public static HashMap<UUID, Integer> taggedplayers=new HashMap<UUID, Integer>();
	
	/** The combat logged players. */
	public static List<UUID> combatloggedplayers;
	
	/**
	 * Instantiates a new combat tag module.
	 */
	public CombatTagModule(){
		combatloggedplayers=new ArrayList<UUID>();
		onSecond();
	}
	
	/**
	 * On hit.
	 *
	 * @param event the event
	 */
	@EventHandler
	public void onHit(EntityDamageByEntityEvent event){
		// With the whitelist on, only whitelisted worlds tag players.
		if(Config.isEnabled("WorldWhitelist")){
			if(!Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName())){
				return;
			}
		}
		
		if(!event.isCancelled() && Config.isEnabled("CombatLogoutPrevention") && event.getEntity() instanceof Player && (event.getEntity() != event.getDamager() && (!(event.getDamager() instanceof Projectile) || ((Projectile) event.getDamager()).getShooter() != event.getEntity()))){
			// Players and projectiles always tag; other damagers tag only when CountMobs is true.
			if(event.getDamager() instanceof Player || event.getDamager() instanceof Projectile || Config.getBoolean("CombatLogoutPrevention.CountMobs")){
				// The in-combat message is sent only when the player is newly tagged.
				if(!taggedplayers.containsKey(((Player) event.getEntity()).getUniqueId())){
					((Player) event.getEntity()).sendMessage(Config.getMessage("CombatLogoutPrevention", "InCombat"));
				}
				
				// A new hit resets the timer to the full TaggedSeconds. It does not add to the
				// time left.
				taggedplayers.put(((Player) event.getEntity()).getUniqueId(), Config.getInt("CombatLogoutPrevention.TaggedSeconds"));
			}
		}
	}
	
	
	/**
	 * On death removes player from taggedplayers and tells them they are safe.
	 *
	 * @param event the event
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent event){
		if(Config.isEnabled("WorldWhitelist")){
			if(!Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName())){
				return;
			}
		}
		
		// Only players with a tag get the SafeLogout message on death.
		if(event.getEntity() instanceof Player && taggedplayers.containsKey(event.getEntity().getUniqueId())){
			if(Config.isEnabled("CombatLogoutPrevention")){
				taggedplayers.remove(event.getEntity().getUniqueId());
				event.getEntity().sendMessage(Config.getMessage("CombatLogoutPrevention", "SafeLogout"));
			}
		}
	}
	
	/**
	 * This is called every second, and removes a second from the player's seconds and then removes them if the timer is up.
	 */
	public void onSecond(){
		// Runs every 20 ticks, starting at once. With TaggedSeconds 10, the tag ends 9 to 10
		// seconds after the last hit.
		Bukkit.getScheduler().runTaskTimer(Main.instance, new Runnable(){
			@Override
			public void run(){
				if(Config.isEnabled("CombatLogoutPrevention")){
					// Overwriting existing keys does not change the key set, so iterating it here
					// does not trip the iterator.
					for(UUID uuid:taggedplayers.keySet()){
						taggedplayers.put(uuid, taggedplayers.get(uuid)-1);
					}
					
					// Messages go out before removal so each expiring player is told once; offline
					// players are skipped.
					for(UUID uuid:taggedplayers.keySet()){
						if(taggedplayers.get(uuid)<=0){
							Player player=Bukkit.getPlayer(uuid);
							if(player!=null){
								player.sendMessage(Config.getMessage("CombatLogoutPrevention", "SafeLogout"));
							}
						}
					}
					
					// Removal comes after both loops, so no map change happens during iteration.
					taggedplayers.values().removeIf(val -> val <= 0);
				}else{
					// Turning the feature off drops all tags on the next run without any message.
					if(taggedplayers.size()>0){
						taggedplayers.clear();
					}
				}
			}
		},0,20);
	}
	
	/**
	 * This is called on logout, and used to see if the player has logged out, and adds them to combatloggedplayers if they have.
	 *
	 * @param event the event
	 */
	@EventHandler
	public void onLogout(PlayerQuitEvent event){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(Config.getList("WorldWhitelist.Whitelist").contains(event.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(event.getPlayer().getWorld().getName()))){
				return;
			}
		}
		
		UUID playerid=event.getPlayer().getUniqueId();
		// A tagged player who quits loses the tag and is remembered. The list lives only in
		// memory, so a restart forgets it.
		if(taggedplayers.containsKey(playerid)){
			if(Config.isEnabled("CombatLogoutPrevention")){
				taggedplayers.remove(playerid);
				combatloggedplayers.add(playerid);
			}
		}
	}
	
	/**
	 * On login, tells the player if they logged out in combat and kills them.
	 *
	 * @param event the event
	 */
	@EventHandler
	public void onLogin(PlayerJoinEvent event){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(Config.getList("WorldWhitelist.Whitelist").contains(event.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(event.getPlayer().getWorld().getName()))){
				return;
			}
		}
		
		UUID playerid=event.getPlayer().getUniqueId();
		// The entry is removed before the kill so it applies only once per combat logout.
		if(combatloggedplayers.contains(playerid)){
			if(Config.isEnabled("CombatLogoutPrevention")){
				combatloggedplayers.remove(playerid);
				event.getPlayer().setHealth(0);
				event.getPlayer().sendMessage(Config.getMessage("CombatLogoutPrevention", "YouLoggedOut"));
			}
		}
	}
}
