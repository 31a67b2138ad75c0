/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private ClassLoader loader;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/** Called by the stand-in server's loader before onEnable, with what plugin.yml declares. */
	public final void init(File dataFolder, ClassLoader loader, Map<String, PluginCommand> commands) {
		this.dataFolder = dataFolder;
		this.loader = loader;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Copies the jar's config.yml into the data folder, only when none is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = loader.getResourceAsStream("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration() {
		};
		File file = new File(dataFolder, "config.yml");
		try {
			if (file.exists()) {
				config.load(file);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
