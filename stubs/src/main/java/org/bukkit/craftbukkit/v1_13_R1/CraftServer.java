/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_12_R1.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/** The server, its plug-in manager and its scheduler; main() runs it in the current folder, reading console lines. */
public class CraftServer implements Server, PluginManager, BukkitScheduler {
	private final File folder;
	public final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
	/** Every player who ever joined, by lower-case name, so a player who comes back is the same one. */
	public final Map<String, CraftPlayer> players = new HashMap<>();
	public final List<CraftPlayer> online = new ArrayList<>();
	private final Set<String> enabled = new HashSet<>(Arrays.asList("ProtocolLib", "HolographicDisplays"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private int taskCount;
	public final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print(ChatColor.stripColor(message));
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public Server getServer() {
			return CraftServer.this;
		}
	};

	public CraftServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
		new MinecraftServer();
		createWorld(new WorldCreator("world"));
	}

	public static void print(String line) {
		System.out.println(line);
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				new Console(server).run(line.trim());
			} catch (RuntimeException e) {
				print("error: " + e);
			}
		}
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, with its data folder plugins/<name>/, and enables it. */
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, PluginCommand> own = new HashMap<>();
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Map.Entry<?, ?> command : ((Map<?, ?>) declared).entrySet()) {
				Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
				own.put(command.getKey().toString().toLowerCase(), new PluginCommand(command.getKey().toString(), usage == null ? null : usage.toString()));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + name), loader, own);
		commands.putAll(own);
		plugin.onEnable();
		enabled.add(name);
		print("enabled " + name);
	}

	/** Runs a command line as the sender; an unknown command is told so. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** One server tick: the due tasks run in the order they were scheduled, then effects run down and play time counts. */
	public void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next == tick) {
				task.runnable.run();
				if (task.period > 0) {
					task.next += task.period;
				} else {
					tasks.remove(task);
				}
			}
		}
		for (CraftWorld world : worlds.values()) {
			for (Object entity : world.entities.toArray()) {
				if (entity instanceof CraftLivingEntity) {
					((CraftLivingEntity) entity).tickEffects();
				}
			}
		}
		for (CraftPlayer player : new ArrayList<>(online)) {
			player.tickEffects();
			player.addStatistic(Statistic.PLAY_ONE_MINUTE, 1);
		}
	}

	@Override
	public Collection<CraftPlayer> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	/** The online player of that name, ignoring case, else the first whose name starts with it. */
	@Override
	public Player getPlayer(String name) {
		for (CraftPlayer player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		for (CraftPlayer player : online) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	@Override
	public Player getPlayer(UUID id) {
		for (CraftPlayer player : online) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}

	/** Any player who ever joined; one who never did has no name. */
	@Override
	public OfflinePlayer getOfflinePlayer(UUID id) {
		for (CraftPlayer player : players.values()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return () -> null;
	}

	@Override
	public int broadcastMessage(String message) {
		for (CraftPlayer player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		return online.size();
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(owner, title, size, size);
	}

	/** Loads the world of that name, or makes it, telling how many solid blocks its spawn chunk has. */
	@Override
	public World createWorld(WorldCreator creator) {
		CraftWorld world = worlds.get(creator.name());
		if (world == null) {
			world = new CraftWorld(this, creator.name(), creator.generator());
			worlds.put(creator.name(), world);
			print("created world " + creator.name() + " with " + world.solidBlocksInChunk(0, 0) + " solid blocks in its spawn chunk");
		}
		return world;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
		// A stable sort: by priority, and in the order they were registered within one priority.
		handlers.sort(Comparator.comparing(handler -> ((Method) handler[1]).getAnnotation(EventHandler.class).priority()));
	}

	/** Calls, LOWEST priority first and MONITOR last, each handler whose parameter type the event is an instance of. */
	@Override
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@Override
	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		return runTaskTimer(plugin, runnable, delay, 0);
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
		return runTaskLater(plugin, runnable, delay).getTaskId();
	}

	/** A task that runs at tick next, then every period ticks when period is above 0. */
	private class Task implements BukkitTask {
		private final int id = ++taskCount;
		private final Runnable runnable;
		private long next;
		private final long period;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		@Override
		public int getTaskId() {
			return id;
		}
	}
}
