/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Declares health, potion and attribute access for living entities, which can also shoot
 * projectiles.
 */
public interface LivingEntity extends Entity, ProjectileSource {
	double getHealth();

	void setHealth(double health);

	void setLastDamage(double damage);

	AttributeInstance getAttribute(Attribute attribute);

	boolean addPotionEffect(PotionEffect effect);

	boolean hasPotionEffect(PotionEffectType type);

	PotionEffect getPotionEffect(PotionEffectType type);

	void removePotionEffect(PotionEffectType type);

	Player getKiller();

	Location getEyeLocation();
}
