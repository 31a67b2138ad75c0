/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1;

import com.comphenix.protocol.wrappers.EnumWrappers.ItemSlot;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Slots 0 to 35 are storage with the held item in 0, 36 to 39 are boots to helmet and 40 is the off hand. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	private static final int[] SLOTS = {0, 40, 36, 37, 38, 39};
	private final CraftPlayer owner;

	public CraftInventoryPlayer(CraftPlayer owner) {
		super(owner, "Inventory", 41, 36);
		this.owner = owner;
	}

	public ItemStack get(ItemSlot slot) {
		return get(SLOTS[slot.ordinal()]);
	}

	/** A changed hand or armour slot is shown to the other players. */
	@Override
	public void set(int slot, ItemStack item) {
		super.set(slot, item);
		for (ItemSlot equipment : ItemSlot.values()) {
			if (SLOTS[equipment.ordinal()] == slot) {
				owner.showEquipment(equipment);
			}
		}
	}

	@Override
	public ItemStack getItemInMainHand() {
		return items[0] == null ? new ItemStack(Material.AIR) : items[0];
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		set(0, item);
	}

	@Override
	public ItemStack getItemInOffHand() {
		return items[40] == null ? new ItemStack(Material.AIR) : items[40];
	}

	@Override
	public ItemStack getHelmet() {
		return items[39];
	}

	@Override
	public ItemStack getChestplate() {
		return items[38];
	}

	@Override
	public ItemStack getLeggings() {
		return items[37];
	}

	@Override
	public ItemStack getBoots() {
		return items[36];
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		set(39, helmet);
	}

	@Override
	public void setChestplate(ItemStack chestplate) {
		set(38, chestplate);
	}

	@Override
	public void setLeggings(ItemStack leggings) {
		set(37, leggings);
	}

	@Override
	public void setBoots(ItemStack boots) {
		set(36, boots);
	}
}
