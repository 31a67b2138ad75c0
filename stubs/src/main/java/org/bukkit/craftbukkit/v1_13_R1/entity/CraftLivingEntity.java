/* Stand-in for the Minecraft 1.13 server, which can't be had here: the host PvPCore runs in. */
package org.bukkit.craftbukkit.v1_13_R1.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_13_R1.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
	public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	public double health = 20;
	public Player killer;

	public CraftLivingEntity(EntityType type, Location location) {
		super(type, location);
		attribute(Attribute.GENERIC_MAX_HEALTH, 20);
		attribute(Attribute.GENERIC_ATTACK_SPEED, 4);
	}

	private void attribute(Attribute attribute, double base) {
		attributes.put(attribute, new AttributeInstance() {
			private double value = base;

			@Override
			public void setBaseValue(double value) {
				this.value = value;
			}

			@Override
			public double getValue() {
				return value;
			}
		});
	}

	@Override
	public double getHealth() {
		return health;
	}

	/** Health at or below 0 kills. */
	@Override
	public void setHealth(double health) {
		// Values below 0 become 0 and values above the maximum health are kept, unlike Bukkit,
		// which throws IllegalArgumentException for either.
		this.health = Math.max(0, health);
		if (this.health == 0) {
			die();
		}
	}

	protected void die() {
		remove();
		CraftServer.print(getName() + " died");
	}

	/**
	 * The value is dropped in this stub, unlike Bukkit, which stores it.
	 */
	@Override
	public void setLastDamage(double damage) {
	}

	@Override
	public AttributeInstance getAttribute(Attribute attribute) {
		return attributes.get(attribute);
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	@Override
	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/** A tick passes: each effect runs down, and is gone when it runs out. */
	public void tickEffects() {
		for (PotionEffect effect : effects.values().toArray(new PotionEffect[0])) {
			if (effect.getDuration() <= 1) {
				effects.remove(effect.getType());
			} else {
				effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier(), effect.isAmbient(), effect.hasParticles()));
			}
		}
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}
}
