/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;

public interface Player extends HumanEntity, OfflinePlayer {
	String getDisplayName();

	int getStatistic(Statistic statistic);

	Spigot spigot();

	class Spigot {
		public void respawn() {
			throw new UnsupportedOperationException();
		}

		public void sendMessage(ChatMessageType position, BaseComponent component) {
			throw new UnsupportedOperationException();
		}
	}
}
