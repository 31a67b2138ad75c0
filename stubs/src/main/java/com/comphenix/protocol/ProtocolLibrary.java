/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ProtocolLibrary {
	private static final ProtocolManager MANAGER = new ProtocolManager() {
		private Server server;
		private List<PacketListener> listeners;

		/** The listeners added on the running server. */
		private List<PacketListener> listeners() {
			if (server != Bukkit.getServer()) {
				server = Bukkit.getServer();
				listeners = new ArrayList<>();
			}
			return listeners;
		}

		@Override
		public void sendServerPacket(Player receiver, PacketContainer packet) {
			sendServerPacket(receiver, packet, true);
		}

		/** With filters, the added listeners see the packet first; then the receiving client takes it. */
		@Override
		public void sendServerPacket(Player receiver, PacketContainer packet, boolean filters) {
			if (filters) {
				for (PacketListener listener : listeners()) {
					if (listener.getSendingTypes().contains(packet.getType())) {
						listener.onPacketSending(new PacketEvent(packet, receiver));
					}
				}
			}
			((CraftPlayer) receiver).receive(packet);
		}

		@Override
		public void addPacketListener(PacketListener listener) {
			listeners().add(listener);
		}
	};

	public static ProtocolManager getProtocolManager() {
		return MANAGER;
	}
}
