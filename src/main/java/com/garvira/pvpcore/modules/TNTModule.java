/*
 * Adjusts TNT behaviour when TNT is enabled: explosion damage from primed TNT is divided by a
 * configured factor, placed TNT can be primed on the spot, and explosions prime the TNT blocks
 * they reach and decide which other blocks break.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.util.Vector;

public class TNTModule implements Listener{

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName())))){
				return;
			}
		}
		if(Config.isEnabled("TNT")){
			if(e.getDamager().getType() == EntityType.PRIMED_TNT && e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION){
				// Divides rather than subtracts: 20 damage with TNTDamageReduction 4 becomes 5, a
				// value below 1 raises damage, and 0 gives infinite damage.
				e.setDamage(e.getDamage() / Config.getDouble("TNT.TNTDamageReduction"));
			}
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(e.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(e.getPlayer().getWorld().getName()))))){
				return;
			}
		}
		if(Config.isEnabled("TNT")){
			if(Config.getBoolean("TNT.AutoIgnite")){
				// A placing that another listener cancelled is left alone.
				if(e.getBlock().getType() == Material.TNT && !e.isCancelled()){
					// The block is cleared before spawning so the primed TNT replaces it; the 0.5
					// offsets centre it on the block.
					e.getBlock().setType(Material.AIR);
					Entity tnt = e.getPlayer().getWorld().spawnEntity(e.getBlock().getLocation().add(0.5, 0, 0.5), EntityType.PRIMED_TNT);
					tnt.setVelocity(new Vector(0,0,0));
				}
			}
		}
	}


	/**
	 * EntityExplodeEvent fires for any exploding entity, so these rules also apply to creeper and
	 * other entity explosions.
	 */
	@EventHandler
	public void onExplosion(EntityExplodeEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName())))){
				return;
			}
		}

		if(Config.isEnabled("TNT")){
			// Entries are matched against the Material name from toString, for example OBSIDIAN.
			List<String> blacklist = Config.getList("TNT.BlockBreakBlacklist");

			// Blocks removed through the iterator stay in the world; only those left in blockList
			// are broken.
			for (Iterator<Block> it = e.blockList().iterator(); it.hasNext(); ) {
				Block block = it.next();
				if (block.getType() == Material.TNT) {
					block.setType(Material.AIR);
					// TNT caught in a blast is primed at its own block's centre. It is removed from
					// the list, so it is not broken as a block.
					e.getLocation().getWorld().spawn(block.getLocation().add(0.5, 0, 0.5), TNTPrimed.class);
					it.remove();
				} else if(!Config.getBoolean("TNT.TNTBreaksBlocks")){
					it.remove();
				}else if (blacklist.contains(block.getType().toString())){
					it.remove();
				}
			}  
		}
	}
}
