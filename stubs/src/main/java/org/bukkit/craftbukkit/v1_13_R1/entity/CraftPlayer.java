/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1.entity;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers.ItemSlot;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_13_R1.DataWatcherObject;
import net.minecraft.server.v1_13_R1.DataWatcherRegistry;
import net.minecraft.server.v1_13_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.v1_13_R1.CraftInventory;
import org.bukkit.craftbukkit.v1_13_R1.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_13_R1.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer extends CraftLivingEntity implements Player {
	/** The data watcher's count of arrows stuck in the body. */
	public static final DataWatcherObject<Integer> ARROWS = new DataWatcherObject<>(10, DataWatcherRegistry.b);
	private final String name;
	private final EntityPlayer handle = new EntityPlayer();
	private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
	/** What this player's client shows of the others' equipment, e.g. "Steve's HEAD" to "DIAMOND_HELMET". */
	private final Map<String, String> seen = new HashMap<>();
	public final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
	private final CraftInventory enderChest = new CraftInventory(this, "Ender Chest", 27, 27);
	public CraftInventory open;
	/** Nodes given to this player, as a permissions plug-in would; an operator has them all. */
	public final Set<String> permissions = new HashSet<>();
	public String displayName;
	public boolean op, online, dead;
	public int food = 20, level;

	public CraftPlayer(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		displayName = name;
		handle.getDataWatcher().set(ARROWS, 0);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void sendMessage(String message) {
		CraftServer.print("[" + name + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public int getStatistic(Statistic statistic) {
		return statistics.getOrDefault(statistic, 0);
	}

	public void addStatistic(Statistic statistic, int amount) {
		statistics.put(statistic, getStatistic(statistic) + amount);
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void respawn() {
				CraftPlayer.this.respawn();
			}

			@Override
			public void sendMessage(ChatMessageType position, BaseComponent component) {
				CraftServer.print("[" + name + (position == ChatMessageType.ACTION_BAR ? " action bar] " : "] ") + ChatColor.stripColor(component.toPlainText()));
			}
		};
	}

	@Override
	public CraftInventoryPlayer getInventory() {
		return inventory;
	}

	@Override
	public Inventory getEnderChest() {
		return enderChest;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		open = (CraftInventory) inventory;
		CraftServer.print(name + " opens " + open.title + (open.holder instanceof Player ? " of " + ((Player) open.holder).getName() : ""));
		return new InventoryView() {
		};
	}

	/** Death: told to the plug-ins, then counted, its message to everyone, and the levels lost unless kept. */
	@Override
	protected void die() {
		if (dead) {
			return;
		}
		dead = true;
		PlayerDeathEvent event = new PlayerDeathEvent(this, Math.min(level * 7, 100), name + " died");
		Bukkit.getPluginManager().callEvent(event);
		addStatistic(Statistic.DEATHS, 1);
		if (killer != null) {
			((CraftPlayer) killer).addStatistic(Statistic.PLAYER_KILLS, 1);
		}
		CraftServer.print(name + " died" + (event.getDroppedExp() > 0 ? ", dropping " + event.getDroppedExp() + " experience" : ""));
		if (event.getDeathMessage() != null) {
			Bukkit.broadcastMessage(event.getDeathMessage());
		}
		if (!event.getKeepLevel()) {
			level = 0;
		}
		// Items stay in the inventory and no experience is spawned, unlike the server, which drops
		// the event's drops and experience unless the event keeps the inventory.
		effects.clear();
	}

	public void respawn() {
		if (!dead) {
			return;
		}
		dead = false;
		health = getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
		food = 20;
		killer = null;
		// The player is moved to the world spawn before the event, and the event's respawn
		// location is never read, unlike Bukkit, where a listener can set where the player
		// respawns.
		moveTo(world.getSpawnLocation());
		Bukkit.getPluginManager().callEvent(new PlayerRespawnEvent(this));
		CraftServer.print(name + " respawned");
	}

	/** The equipment packet of one slot as the server sends it. */
	public PacketContainer equipment(ItemSlot slot) {
		PacketContainer packet = new PacketContainer(PacketType.Play.Server.ENTITY_EQUIPMENT);
		packet.getIntegers().write(0, getEntityId());
		packet.getItemSlots().write(0, slot);
		packet.getItemModifier().write(0, inventory.get(slot));
		return packet;
	}

	/** Sends a slot's equipment to the other players in the world, through ProtocolLib's listeners. */
	public void showEquipment(ItemSlot slot) {
		for (Player viewer : world.getPlayers()) {
			if (viewer != this) {
				send(viewer, equipment(slot));
			}
		}
	}

	/** On joining a world: this player and the others there are shown each other's equipment. */
	public void syncEquipment() {
		for (Player other : world.getPlayers()) {
			for (ItemSlot slot : ItemSlot.values()) {
				if (other != this) {
					send(other, equipment(slot));
					send(this, ((CraftPlayer) other).equipment(slot));
				}
			}
		}
	}

	private static void send(Player receiver, PacketContainer packet) {
		try {
			ProtocolLibrary.getProtocolManager().sendServerPacket(receiver, packet);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
	}

	/** This player's client takes an equipment packet; a change in what it shows is printed. */
	public void receive(PacketContainer packet) {
		for (Player other : world.getPlayers()) {
			if (other.getEntityId() == packet.getIntegers().read(0)) {
				ItemStack item = packet.getItemModifier().read(0);
				String slot = other.getName() + "'s " + packet.getItemSlots().read(0);
				String shown = item == null || item.getType() == Material.AIR ? "nothing" : item.getType().name();
				if (!shown.equals(seen.getOrDefault(slot, "nothing"))) {
					seen.put(slot, shown);
					CraftServer.print(name + " sees " + slot + ": " + shown);
				}
			}
		}
	}

	public String info() {
		return name + (dead ? " (dead)" : "") + ": health " + health + "/" + getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() + ", food " + food + ", level " + level
				+ ", at " + location + ", effects " + effects.values() + ", helmet " + inventory.getHelmet() + ", chestplate " + inventory.getChestplate()
				+ ", leggings " + inventory.getLeggings() + ", boots " + inventory.getBoots() + ", hand " + inventory.getItemInMainHand()
				+ ", arrows in body " + handle.getDataWatcher().get(ARROWS) + ", attack speed " + getAttribute(Attribute.GENERIC_ATTACK_SPEED).getValue()
				+ ", " + inventory + (open == null ? "" : ", open " + open);
	}
}
