/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	@Override
	PlayerInventory getInventory();

	Inventory getEnderChest();

	InventoryView openInventory(Inventory inventory);
}
