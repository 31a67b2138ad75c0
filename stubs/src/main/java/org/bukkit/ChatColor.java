/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit;

public enum ChatColor {
	;

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
