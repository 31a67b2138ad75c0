/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;

public class PacketEvent {
	private final PacketContainer packet;
	private final Player player;

	public PacketEvent(PacketContainer packet, Player player) {
		this.packet = packet;
		this.player = player;
	}

	public PacketType getPacketType() {
		return packet.getType();
	}

	public PacketContainer getPacket() {
		return packet;
	}

	public Player getPlayer() {
		return player;
	}
}
