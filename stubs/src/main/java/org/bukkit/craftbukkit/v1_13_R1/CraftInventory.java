/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
	public final InventoryHolder holder;
	public final String title;
	protected final ItemStack[] items;
	private final int storage;

	/** The first storage slots take what is added; a player's further slots hold armour and the off hand. */
	public CraftInventory(InventoryHolder holder, String title, int size, int storage) {
		this.holder = holder;
		this.title = title;
		items = new ItemStack[size];
		this.storage = storage;
	}

	public ItemStack get(int slot) {
		return items[slot];
	}

	public void set(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts the item in the first empty storage slot; false when there is none. */
	public boolean add(ItemStack item) {
		for (int slot = 0; slot < storage; slot++) {
			if (items[slot] == null) {
				set(slot, item);
				return true;
			}
		}
		return false;
	}

	@Override
	public void clear() {
		for (int slot = 0; slot < items.length; slot++) {
			set(slot, null);
		}
	}

	@Override
	public String toString() {
		List<ItemStack> contents = new ArrayList<>();
		for (int slot = 0; slot < storage; slot++) {
			if (items[slot] != null) {
				contents.add(items[slot]);
			}
		}
		return title + " " + contents;
	}
}
