/*
 * Turns a right-clicked fire charge into a launched fireball and softens the explosions of
 * fireballs launched this way. onInteract uses up one charge from the main hand, spawns a Fireball
 * just ahead of the player's eyes and tags it with "Thrown" metadata. onHit divides explosion
 * damage only when the damager carries that tag, so fireballs from other sources keep their normal
 * damage. Both handlers read their settings under ThrowableFireCharge.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;
import com.garvira.pvpcore.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class FireChargeModule implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		if ((!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && ((Config.getList("WorldWhitelist.Whitelist").contains(event.getPlayer().getWorld().getName())) || (!Config.getList("WorldWhitelist.Blacklist").contains(event.getPlayer().getWorld().getName())))))) {
			if (Config.isEnabled("ThrowableFireCharge")) {
				// The main-hand check on the event means the off-hand interaction for the same
				// click launches nothing.
				if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) && event.getPlayer().getInventory().getItemInMainHand().getType() == Material.FIRE_CHARGE && event.getHand() == EquipmentSlot.HAND) {
					// Cancelled, so the server does not also set fire with the charge on a clicked block.
					event.setCancelled(true);
					Player player = event.getPlayer();
					ItemStack fireballitem = player.getInventory().getItemInMainHand();
					// Taking the last charge leaves an amount of 0, so the slot is emptied rather
					// than left holding an empty stack.
					fireballitem.setAmount(fireballitem.getAmount() - 1);
					if (fireballitem.getAmount() > 0) {
						player.getInventory().setItemInMainHand(fireballitem);
					} else {
						player.getInventory().setItemInMainHand(null);
					}
					// The spawn point is 2 blocks out from the eyes along the look direction,
					// keeping the fireball clear of the thrower's own body.
					final Location loc = player.getEyeLocation().toVector().add(player.getLocation().getDirection().multiply(2)).toLocation(player.getWorld(), player.getLocation().getYaw(), player.getLocation().getPitch());
					final Fireball fireball = event.getPlayer().getWorld().spawn(loc, Fireball.class);
					fireball.setYield((float) Config.getDouble("ThrowableFireCharge.ExplosionPower"));
					fireball.setMetadata("Thrown", new FixedMetadataValue(Main.instance, true));
				}
			}
		}
	}
	
	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		if ((!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(event.getEntity().getWorld().getName())))) {
			if (Config.isEnabled("ThrowableFireCharge")) {
				if (event.getDamager().getType() == EntityType.FIREBALL && event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION && event.getDamager().hasMetadata("Thrown")) {
					// FireballDamageReduction is a divisor: with a value of 2.0, an explosion hit
					// of 8.0 lands as 4.0.
					event.setDamage(event.getDamage() / Config.getDouble("ThrowableFireCharge.FireballDamageReduction"));
				}
			}
		}
	}
}
