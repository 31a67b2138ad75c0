/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftFireball;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftItem;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftProjectile;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftTNTPrimed;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** The console lines that act for the players, whose clients can't connect here; any other line is a console command. */
public class Console {
	private final CraftServer server;

	public Console(CraftServer server) {
		this.server = server;
	}

	public void run(String line) {
		String[] words = line.split(" +");
		switch (words[0]) {
		case "join":
			join(words[1], words.length > 2 ? world(words[2]) : null);
			break;
		case "quit":
			quit(player(words[1]));
			break;
		case "op":
			player(words[1]).op = true;
			break;
		case "perm":
			player(words[1]).permissions.add(words[2]);
			break;
		case "nick":
			player(words[1]).displayName = words[2];
			break;
		case "chat":
			chat(player(words[1]), line.split(" +", 3)[2]);
			break;
		case "hit":
			hit(words[1], words[2], Double.parseDouble(words[3]), words.length > 4 ? words[4] : "melee");
			break;
		case "damage":
			CraftPlayer victim = player(words[1]);
			damage(victim, new EntityDamageEvent(victim, DamageCause.valueOf(words[3].toUpperCase()), Double.parseDouble(words[2])), null);
			break;
		case "move":
			move(player(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			break;
		case "tp":
			CraftPlayer traveller = player(words[1]);
			traveller.moveTo(world(words[2]).getSpawnLocation());
			CraftServer.print(traveller.getName() + " is now in " + words[2]);
			traveller.syncEquipment();
			call(new PlayerChangedWorldEvent(traveller));
			break;
		case "respawn":
			player(words[1]).respawn();
			break;
		case "give":
			CraftPlayer receiver = player(words[1]);
			if (receiver.inventory.get(0) == null) {
				receiver.inventory.set(0, item(words));
			} else {
				receiver.inventory.add(item(words));
			}
			break;
		case "offhand":
			player(words[1]).inventory.set(40, item(words));
			break;
		case "pickup":
			pickup(player(words[1]), item(words));
			break;
		case "put":
			CraftPlayer putter = player(words[1]);
			ItemStack put = item(words);
			putter.open.add(put);
			CraftServer.print(putter.getName() + " puts " + put + " into " + putter.open.title);
			break;
		case "use":
			CraftPlayer user = player(words[1]);
			use(user, words.length > 4 ? new CraftBlock(user.getWorld(), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])) : null);
			break;
		case "xp":
			player(words[1]).level = Integer.parseInt(words[2]);
			break;
		case "effect":
			player(words[1]).addPotionEffect(new PotionEffect(PotionEffectType.getByName(words[2]), Integer.parseInt(words[3]) * 20, words.length > 4 ? Integer.parseInt(words[4]) : 0));
			break;
		case "hunger":
			CraftPlayer eater = player(words[1]);
			FoodLevelChangeEvent food = call(new FoodLevelChangeEvent(eater, Integer.parseInt(words[2])));
			if (!food.isCancelled()) {
				eater.food = food.getFoodLevel();
			}
			break;
		case "place":
			CraftPlayer placer = player(words[1]);
			CraftBlock block = new CraftBlock(placer.getWorld(), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
			Material before = block.getType();
			block.setType(Material.valueOf(words[2].toUpperCase()));
			if (call(new BlockPlaceEvent(block, placer)).isCancelled()) {
				block.setType(before);
			}
			break;
		case "explode":
			explode(new Location(server.worlds.get("world"), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
			break;
		case "info":
			CraftServer.print(player(words[1]).info());
			break;
		case "tick":
			for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
				server.tick();
			}
			break;
		default:
			server.dispatch(server.console, line);
		}
	}

	private <T extends Event> T call(T event) {
		server.callEvent(event);
		return event;
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = server.players.get(name.toLowerCase());
		if (player == null || !player.online) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private CraftWorld world(String name) {
		CraftWorld world = server.worlds.get(name);
		if (world == null) {
			throw new IllegalArgumentException("no world " + name);
		}
		return world;
	}

	private static ItemStack item(String[] words) {
		return new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1);
	}

	/** A new player starts at the spawn of the given world or of "world"; one who comes back is where they left unless a world is given. */
	private void join(String name, CraftWorld world) {
		CraftPlayer player = server.players.get(name.toLowerCase());
		Location spawn = (world == null ? server.worlds.get("world") : world).getSpawnLocation();
		if (player == null) {
			player = new CraftPlayer(name, spawn);
			server.players.put(name.toLowerCase(), player);
		} else if (world != null) {
			player.moveTo(spawn);
		}
		if (!player.online) {
			player.online = true;
			server.online.add(player);
			CraftServer.print(name + " joined the game");
			player.syncEquipment();
			call(new PlayerJoinEvent(player));
		}
	}

	private void quit(CraftPlayer player) {
		call(new PlayerQuitEvent(player));
		player.addStatistic(Statistic.LEAVE_GAME, 1);
		player.online = false;
		server.online.remove(player);
		CraftServer.print(player.getName() + " left the game");
	}

	private void chat(CraftPlayer player, String text) {
		if (text.startsWith("/")) {
			server.dispatch(player, text.substring(1));
		} else if (!call(new AsyncPlayerChatEvent(player, text)).isCancelled()) {
			// The broadcast is the typed text in a fixed format; the server sends the event's
			// message, in the event's format, to the event's recipients.
			server.broadcastMessage("<" + player.getDisplayName() + "> " + text);
		}
	}

	/** The online player of that name, else the nearest mob of that type in the other one's world, else a new one beside them. */
	private CraftLivingEntity living(String name, String other) {
		CraftPlayer player = server.players.get(name.toLowerCase());
		if (player != null && player.online) {
			return player;
		}
		CraftPlayer near = server.players.get(other.toLowerCase());
		Location at = near == null ? server.worlds.get("world").getSpawnLocation() : near.getLocation();
		EntityType type = EntityType.valueOf(name.toUpperCase());
		CraftEntity mob = nearest(((CraftWorld) at.getWorld()).entities, at, type);
		return (CraftLivingEntity) (mob != null ? mob : ((CraftWorld) at.getWorld()).spawnEntity(at, type));
	}

	private static CraftEntity nearest(List<CraftEntity> entities, Location at, EntityType... types) {
		CraftEntity nearest = null;
		for (CraftEntity entity : entities) {
			if (Arrays.asList(types).contains(entity.getType()) && (nearest == null || entity.location.distanceSquared(at) < nearest.location.distanceSquared(at))) {
				nearest = entity;
			}
		}
		return nearest;
	}

	/** hit: melee by the attacker, a projectile it shot, or the primed TNT or fireball nearest the victim (else a new one). */
	private void hit(String attackerName, String victimName, double amount, String kind) {
		CraftLivingEntity victim = living(victimName, attackerName);
		CraftLivingEntity attacker = living(attackerName, victimName);
		CraftEntity damager = attacker;
		DamageCause cause = DamageCause.ENTITY_ATTACK;
		if (kind.equals("arrow") || kind.equals("snowball")) {
			damager = shoot(attacker, victim, EntityType.valueOf(kind.toUpperCase()));
			cause = DamageCause.PROJECTILE;
		} else if (kind.equals("fireball") || kind.equals("tnt")) {
			EntityType type = kind.equals("tnt") ? EntityType.PRIMED_TNT : EntityType.FIREBALL;
			damager = nearest(victim.getWorld().entities, victim.location, type);
			damager = damager != null ? damager : shoot(attacker, victim, type);
			cause = DamageCause.ENTITY_EXPLOSION;
		}
		CraftPlayer source = (CraftPlayer) (damager instanceof CraftPlayer ? damager : damager instanceof CraftProjectile && ((CraftProjectile) damager).getShooter() instanceof CraftPlayer ? ((CraftProjectile) damager).getShooter() : null);
		boolean landed = damage(victim, new EntityDamageByEntityEvent(damager, victim, cause, amount), source);
		if (kind.equals("arrow") || kind.equals("snowball")) {
			damager.remove();
			if (landed && kind.equals("arrow") && victim instanceof CraftPlayer) {
				((CraftPlayer) victim).getHandle().getDataWatcher().set(CraftPlayer.ARROWS, ((CraftPlayer) victim).getHandle().getDataWatcher().get(CraftPlayer.ARROWS) + 1);
			}
		}
		if (attacker instanceof CraftPlayer && ((CraftPlayer) attacker).inventory.get(0) != null) {
			ItemStack held = ((CraftPlayer) attacker).inventory.get(0);
			PlayerItemDamageEvent wear = call(new PlayerItemDamageEvent((CraftPlayer) attacker, 1));
			if (!wear.isCancelled()) {
				held.setDurability((short) (held.getDurability() + wear.getDamage()));
			}
		}
	}

	private static CraftEntity shoot(CraftLivingEntity attacker, CraftLivingEntity victim, EntityType type) {
		CraftEntity shot = victim.getWorld().spawnEntity(victim.getLocation(), type);
		if (shot instanceof CraftProjectile) {
			((CraftProjectile) shot).shooter = attacker;
		}
		return shot;
	}

	/** Damage that is not cancelled is counted, sets the last damage cause and the player who dealt it, and lowers health. */
	private boolean damage(CraftLivingEntity victim, EntityDamageEvent event, CraftPlayer source) {
		if (victim instanceof CraftPlayer && ((CraftPlayer) victim).dead || call(event).isCancelled()) {
			return false;
		}
		// Statistics get whole damage points here, so 2.5 damage adds 3; the server records damage
		// statistics in tenths, so it would add 25.
		int amount = (int) Math.round(event.getFinalDamage());
		victim.setLastDamageCause(event);
		if (source != null) {
			victim.killer = source;
			source.addStatistic(Statistic.DAMAGE_DEALT, amount);
		}
		if (victim instanceof CraftPlayer) {
			((CraftPlayer) victim).addStatistic(Statistic.DAMAGE_TAKEN, amount);
		}
		CraftServer.print(victim.getName() + " takes " + event.getFinalDamage() + " damage (" + event.getCause() + "), health " + Math.max(0, victim.health - event.getFinalDamage()));
		victim.setHealth(victim.health - event.getFinalDamage());
		return true;
	}

	/**
	 * A right click, one hand at a time as the client sends it. On a block the main hand's fire charge, unless the click is
	 * cancelled, sets fire there and one is used; in the air it does nothing, so the off hand's item is used next.
	 */
	private void use(CraftPlayer player, CraftBlock block) {
		ItemStack held = player.inventory.getItemInMainHand();
		PlayerInteractEvent click = call(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND));
		if (block != null && !click.isCancelled() && held.getType() == Material.FIRE_CHARGE && held.getAmount() > 0) {
			player.inventory.setItemInMainHand(held.getAmount() > 1 ? new ItemStack(Material.FIRE_CHARGE, held.getAmount() - 1) : null);
			CraftServer.print(player.getName() + " sets fire at " + block.getLocation());
		} else if (block == null && player.inventory.getItemInOffHand().getType() != Material.AIR) {
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.OFF_HAND));
		}
	}

	/** Moves count as walking, and one that goes up as a jump. */
	private void move(CraftPlayer player, double x, double y, double z) {
		Location from = player.getLocation();
		Location to = new Location(player.getWorld(), x, y, z, from.getYaw(), from.getPitch());
		call(new PlayerMoveEvent(player, from, to.clone()));
		player.moveTo(to);
		// Every move counts as walking, by its horizontal distance in centimetres, so 3 blocks
		// east gives 300; the server keeps sprinting and crouching under their own statistics.
		player.addStatistic(Statistic.WALK_ONE_CM, (int) Math.round(Math.hypot(x - from.getX(), z - from.getZ()) * 100));
		// Any rise in y counts as one jump here, even a climb; the server counts only real jumps.
		player.addStatistic(Statistic.JUMP, y > from.getY() ? 1 : 0);
	}

	/** The item is dropped beside the player and, unless the pick-up is cancelled, goes into the inventory. */
	private void pickup(CraftPlayer player, ItemStack item) {
		CraftItem drop = player.getWorld().add(new CraftItem(player.getLocation(), item));
		if (!call(new EntityPickupItemEvent(player, drop)).isCancelled()) {
			player.inventory.add(item);
			drop.remove();
		}
	}

	/** The solid blocks within 2 blocks of the explosive are in the event's list; those left in it break. */
	private void explode(Location at) {
		List<CraftEntity> entities = new ArrayList<>();
		for (CraftWorld world : server.worlds.values()) {
			entities.addAll(world.entities);
		}
		CraftEntity source = nearest(entities, at, EntityType.PRIMED_TNT, EntityType.FIREBALL);
		source = source != null ? source : ((CraftWorld) at.getWorld()).add(new CraftTNTPrimed(at));
		CraftWorld world = source.getWorld();
		List<Block> blocks = new ArrayList<>();
		int x = (int) Math.floor(source.location.getX()), y = (int) Math.floor(source.location.getY()), z = (int) Math.floor(source.location.getZ());
		for (int dx = -2; dx <= 2; dx++) {
			for (int dy = -2; dy <= 2; dy++) {
				for (int dz = -2; dz <= 2; dz++) {
					// The cells whose offset from the floored source has a squared length of at
					// most 4 form a sphere of radius 2 with 33 cells. The server's explosions cast
					// rays, weigh each block's blast resistance and also hurt entities; here no
					// entity is hurt.
					if (dx * dx + dy * dy + dz * dz <= 4 && world.isSolid(x + dx, y + dy, z + dz)) {
						blocks.add(new CraftBlock(world, x + dx, y + dy, z + dz));
					}
				}
			}
		}
		EntityExplodeEvent event = call(new EntityExplodeEvent(source, source.getLocation(), blocks));
		source.remove();
		Map<Material, Integer> broken = new TreeMap<>();
		for (Block block : event.blockList()) {
			broken.merge(block.getType(), 1, Integer::sum);
			block.setType(Material.AIR);
		}
		CraftServer.print("explosion of " + source.getType() + (source instanceof CraftFireball ? " with power " + ((CraftFireball) source).yield : "") + " at " + source.getLocation() + " broke " + broken);
	}
}
