/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.potion;

/**
 * toString gives a short form such as "SPEED 1 for 200 ticks", unlike Bukkit's, and leaves ambient
 * out.
 */
public final class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean particles;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this(type, duration, amplifier, false, true);
	}

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.particles = particles;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public boolean isAmbient() {
		return ambient;
	}

	public boolean hasParticles() {
		return particles;
	}

	@Override
	public String toString() {
		return type.getName() + " " + amplifier + " for " + duration + " ticks" + (particles ? "" : " without particles");
	}
}
