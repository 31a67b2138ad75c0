package com.garvira.pvpcore;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

/**
 * The Class TrashGUI.
 */
public class TrashGUI implements Listener {
	
	/** The inv. */
	public static Inventory inv;
	
	/**
	 * Instantiates a new trash GUI.
	 */
	public TrashGUI(){
		// One shared nine-slot inventory with no holder, opened by every player who uses trash.
		inv=Bukkit.createInventory(null, 9, "Trash");
		tick();
	}
	
	/**
	 * Ticks the trashGUI, telling it to empty.
	 */
	public void tick(){
		// Starts at once and clears every tick, so anything placed in the trash is gone within one
		// tick. Each new TrashGUI adds another timer and replaces inv.
		Bukkit.getScheduler().runTaskTimer(Main.instance, new Runnable(){
			@Override
			public void run(){
				inv.clear();
			}
		}, 0L, 1L);
	}
	
	/**
	 * Opens the trash inventory.
	 *
	 * @param entity the entity
	 */
	public void openInventory(HumanEntity entity){
		entity.openInventory(inv);
	}
}
