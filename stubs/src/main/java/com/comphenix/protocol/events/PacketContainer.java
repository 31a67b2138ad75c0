/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.inventory.ItemStack;

/** An ENTITY_EQUIPMENT packet's fields: the entity id, the slot and the item. */
public class PacketContainer {
	private final PacketType type;
	private final StructureModifier<Integer> integers = new StructureModifier<>(0);
	private final StructureModifier<EnumWrappers.ItemSlot> itemSlots = new StructureModifier<>((EnumWrappers.ItemSlot) null);
	private final StructureModifier<ItemStack> items = new StructureModifier<>((ItemStack) null);

	public PacketContainer(PacketType type) {
		this.type = type;
	}

	public PacketType getType() {
		return type;
	}

	public StructureModifier<Integer> getIntegers() {
		return integers;
	}

	public StructureModifier<EnumWrappers.ItemSlot> getItemSlots() {
		return itemSlots;
	}

	public StructureModifier<ItemStack> getItemModifier() {
		return items;
	}
}
