/* Stand-in for the ProtocolLib 4 API, which can't be had here: only the members used. */
package com.comphenix.protocol.wrappers;

public final class EnumWrappers {
	public enum ItemSlot {
		MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
	}
}
