/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

public interface ProtocolManager {
	void sendServerPacket(Player receiver, PacketContainer packet) throws InvocationTargetException;

	void sendServerPacket(Player receiver, PacketContainer packet, boolean filters) throws InvocationTargetException;

	void addPacketListener(PacketListener listener);
}
