/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Collection;

public interface PacketListener {
	void onPacketSending(PacketEvent event);

	Collection<PacketType> getSendingTypes();
}
