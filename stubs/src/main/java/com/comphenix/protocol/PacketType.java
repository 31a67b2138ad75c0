/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol;

public class PacketType {
	private final String name;

	public PacketType(String name) {
		this.name = name;
	}

	public static class Play {
		public static class Server {
			public static final PacketType ENTITY_EQUIPMENT = new PacketType("ENTITY_EQUIPMENT");
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
