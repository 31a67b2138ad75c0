/* Stand-in for the HolographicDisplays 2 API, which can't be had here: only what PvPCore calls. */
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/** Holograms are printed: each line as it is added, and the removal. */
public class HologramsAPI {
	private static int count;

	public static Hologram createHologram(Plugin plugin, Location source) {
		final int id = ++count;
		final Location location = source.clone();
		return new Hologram() {
			@Override
			public TextLine appendTextLine(String text) {
				System.out.println("hologram " + id + " at " + location + ": " + ChatColor.stripColor(text));
				return () -> text;
			}

			@Override
			public void delete() {
				System.out.println("hologram " + id + " removed");
			}
		};
	}
}
