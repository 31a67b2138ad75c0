/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();

	Server getServer();
}
