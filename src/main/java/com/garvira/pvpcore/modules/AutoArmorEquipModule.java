package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Puts armour a player picks up straight on, when that armour slot is empty.
 */
public class AutoArmorEquipModule implements Listener {

	@EventHandler
	public void onPickup(EntityPickupItemEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(e.getEntity().getWorld().getName()))))){
				return;
			}
		}
		if(Config.isEnabled("AutoArmorEquip")){
			if(e.getEntity() instanceof Player){
				PlayerInventory inv = ((Player) e.getEntity()).getInventory();
				ItemStack item = e.getItem().getItemStack();
				// The piece is told by its material's name. When its slot is taken, the pick-up goes
				// on as usual.
				String name = item.getType().name();
				if(name.endsWith("_HELMET") && isEmpty(inv.getHelmet())){
					inv.setHelmet(item);
				}else if(name.endsWith("_CHESTPLATE") && isEmpty(inv.getChestplate())){
					inv.setChestplate(item);
				}else if(name.endsWith("_LEGGINGS") && isEmpty(inv.getLeggings())){
					inv.setLeggings(item);
				}else if(name.endsWith("_BOOTS") && isEmpty(inv.getBoots())){
					inv.setBoots(item);
				}else{
					return;
				}
				// The item is worn now, so it leaves the ground and does not go into the inventory too.
				e.getItem().remove();
				e.setCancelled(true);
			}
		}
	}

	private boolean isEmpty(ItemStack item){
		return item == null || item.getType() == Material.AIR;
	}
}
