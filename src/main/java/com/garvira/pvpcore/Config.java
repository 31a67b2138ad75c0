package com.garvira.pvpcore;

import java.util.List;

import org.bukkit.ChatColor;

/**
 * The Class Config.
 */
public class Config {
	
	/** The main class. */
	private static Main main;

	/**
	 * Instantiates a new config.
	 *
	 * @param main the main class
	 */
	public Config(Main main){
		// Stored statically so the static getters below work; a Config must be constructed before
		// any of them is called.
		Config.main=main;
		// Writes the bundled default config only when no config file exists yet.
		Config.main.saveDefaultConfig();
	}
	
	/**
	 * Gets the int from the config's path.
	 *
	 * @param path the path
	 * @return the int
	 */
	public static int getInt(String path){
		return main.getConfig().getInt(path);
	}
	
	/**
	 * Gets the double from the config's path.
	 *
	 * @param path the path
	 * @return the double
	 */
	public static double getDouble(String path){
		return main.getConfig().getDouble(path);
	}
	
	/**
	 * If a feature or effect is enabled in the config.
	 *
	 * @param path the path
	 * @return true, if is enabled
	 */
	public static boolean isEnabled(String path){
		// Accepts either a section with an Enabled key or a plain boolean at the path itself; a
		// missing path gives false.
		if(main.getConfig().getBoolean(path+".Enabled") || main.getConfig().getBoolean(path)){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Gets the boolean from the config's path.
	 *
	 * @param path the path
	 * @return the boolean
	 */
	public static boolean getBoolean(String path){
		return main.getConfig().getBoolean(path);
	}
	
	/**
	 * Gets the list from the config's path.
	 *
	 * @param path the path
	 * @return the list
	 */
	public static List<String> getList(String path){
		return main.getConfig().getStringList(path);
	}
	
	/**
	 * Gets the message from the config's path.
	 *
	 * @param category the category
	 * @param messagename the messagename
	 * @return the message
	 */
	public static String getMessage(String category, String messagename){
		// '&' colour codes in the configured text are turned into chat colours.
		return ChatColor.translateAlternateColorCodes('&', main.getConfig().getString(category+".Messages."+messagename));
	}
	
	/**
	 * Reloads the config.
	 */
	public static void reload(){
		// The getters call getConfig() each time, so they read the reloaded values.
		Main.instance.reloadConfig();
	}
}
