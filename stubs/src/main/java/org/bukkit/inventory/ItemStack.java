/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * toString gives a short form such as "STONE x3 damage 5", not Bukkit's "ItemStack{...}" form.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private short durability;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	@Override
	public String toString() {
		return type + (amount == 1 ? "" : " x" + amount) + (durability == 0 ? "" : " damage " + durability);
	}
}
