/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Arrays;
import java.util.Collection;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {
	private final Collection<PacketType> types;

	public PacketAdapter(Plugin plugin, PacketType... types) {
		this.types = Arrays.asList(types);
	}

	@Override
	public void onPacketSending(PacketEvent event) {
	}

	@Override
	public Collection<PacketType> getSendingTypes() {
		return types;
	}
}
