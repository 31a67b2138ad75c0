/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

/**
 * Only three types exist here, so getByName gives null for names Bukkit knows, such as JUMP.
 */
public abstract class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();
	public static final PotionEffectType SPEED = make("SPEED");
	public static final PotionEffectType SLOW = make("SLOW");
	public static final PotionEffectType INVISIBILITY = make("INVISIBILITY");

	private final String name;

	protected PotionEffectType(String name) {
		this.name = name;
	}

	private static PotionEffectType make(String name) {
		PotionEffectType type = new PotionEffectType(name) {
		};
		BY_NAME.put(name, type);
		return type;
	}

	public static PotionEffectType getByName(String name) {
		return BY_NAME.get(name.toUpperCase());
	}

	public String getName() {
		return name;
	}
}
