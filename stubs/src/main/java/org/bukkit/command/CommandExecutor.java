/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
