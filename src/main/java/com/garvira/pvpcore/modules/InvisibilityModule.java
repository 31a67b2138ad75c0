/*
 * Hides invisible players' equipment from others with empty ProtocolLib equipment packets, strips
 * particles from their invisibility effect, and re-sends real equipment to visible players. The
 * constructor resets the static movingplayers list and calls listen, which registers an equipment
 * packet listener and two repeating tasks. A 10-tick task does the per-player work, while onMove
 * records players who changed position and a 5-tick task clears that list, so it marks only recent
 * movement. onHit can end invisibility when an entity is hit.
 */
package com.garvira.pvpcore.modules;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.garvira.pvpcore.Config;
import com.garvira.pvpcore.Main;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InvisibilityModule implements Listener{
	/**
	 * Shared by the move handler and both tasks; holds the UUIDs of players who moved since the
	 * last 5-tick clear, each at most once.
	 */
	public static List<UUID> movingplayers;

	public InvisibilityModule(){
		InvisibilityModule.movingplayers = new ArrayList<UUID>();
	
		listen();
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			// With the filter on, this handler runs only in worlds listed in
			// WorldWhitelist.Whitelist; the blacklist is not consulted.
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && Config.getList("WorldWhitelist.Whitelist").contains(e.getEntity().getWorld().getName())))){
				return;
			}
		}
		if(Config.isEnabled("CompleteInvisibility")){
			if(Config.getBoolean("CompleteInvisibility.DisableWhenHit")){
				if(e.getEntity() instanceof LivingEntity){
					LivingEntity entity = (LivingEntity) e.getEntity();
					// Any living entity hit by another entity loses invisibility, not only
					// players.
					if(entity.hasPotionEffect(PotionEffectType.INVISIBILITY)){
						entity.removePotionEffect(PotionEffectType.INVISIBILITY);
					}
				}
			}
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e){
		if(Config.isEnabled("WorldWhitelist")){
			// Reduces to: skip when the world is blacklisted and not whitelisted.
			if(!(!Config.isEnabled("WorldWhitelist") || (Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(e.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(e.getPlayer().getWorld().getName()))))){
				return;
			}
		}

		if(Config.isEnabled("CompleteInvisibility")){
			if(!InvisibilityModule.movingplayers.contains(e.getPlayer().getUniqueId())){
				// Location.toVector drops yaw and pitch, so turning the head in place does not
				// count as moving.
				if(!e.getFrom().toVector().equals(e.getTo().toVector())){
					InvisibilityModule.movingplayers.add(e.getPlayer().getUniqueId());
				}
			}
		}
	}

	//Clears the item in outgoing equipment packets of invisible players.
	@SuppressWarnings("deprecation")
	public void onEquipmentPacketSending(PacketEvent e){

		if(Config.isEnabled("CompleteInvisibility")){
			if(e.getPacketType() != PacketType.Play.Server.ENTITY_EQUIPMENT){
				return;	
			}
		}

		PacketContainer packet = e.getPacket();
		Player player = e.getPlayer();
		// The first integer field is the entity id of the player whose equipment the packet shows,
		// not the receiver.
		int entityId = packet.getIntegers().getValues().get(0);

		// Only players in the receiver's world are searched, so a packet about an entity elsewhere
		// passes unchanged.
		for(Player p : player.getWorld().getPlayers()){
			if(p.getEntityId() == entityId){
				if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
					packet.getItemModifier().write(0, null);
				}
			}
		}
	}

	/**
	 * Sends each other player in the same world one packet per slot, hands included, carrying the
	 * player's current item or null when the slot is empty. It runs every 10 ticks for each player
	 * without invisibility.
	 */
	@SuppressWarnings("deprecation")
	private void sendActualArmor(UUID playerUUID){

		if(Config.isEnabled("CompleteInvisibility")){
			Player player = Bukkit.getPlayer(playerUUID);
			if(player == null){
				return;
			}

			for(EnumWrappers.ItemSlot armorSlot : EnumWrappers.ItemSlot.values()){
				PacketContainer entityEquipmentPacket = new PacketContainer(PacketType.Play.Server.ENTITY_EQUIPMENT);
				entityEquipmentPacket.getIntegers().write(0, player.getEntityId());
				entityEquipmentPacket.getItemSlots().write(0, armorSlot);
				entityEquipmentPacket.getItemModifier().write(0, getItemInSlot(player, armorSlot));

				for(Player p : player.getWorld().getPlayers()){
					if(p.getUniqueId().equals(player.getUniqueId())){
						continue;
					}else{

						try {
							// The false argument skips ProtocolLib packet listeners, so
							// onEquipmentPacketSending cannot blank these real items.
							ProtocolLibrary.getProtocolManager().sendServerPacket(p, entityEquipmentPacket,false);
						} catch (InvocationTargetException e1) {
							e1.printStackTrace();
						}

					}
				}
			}
		}
	}

	/**
	 * Sends each other player in the same world an equipment packet per slot with no item written,
	 * so the slots look empty; hand slots are left out when ShowHeldItem is true.
	 */
	private void fakeRemoveArmor(UUID uuid){
		Player player = Bukkit.getPlayer(uuid);
		if(player == null){
			return;
		}

		for(EnumWrappers.ItemSlot armorSlot : EnumWrappers.ItemSlot.values()){
			if(armorSlot == EnumWrappers.ItemSlot.MAINHAND || armorSlot == EnumWrappers.ItemSlot.OFFHAND){
				if(Config.getBoolean("CompleteInvisibility.ShowHeldItem")){
					continue;
				}
			}
			//Artificially remove the current players armor.
			PacketContainer packetContainer = new PacketContainer(PacketType.Play.Server.ENTITY_EQUIPMENT);
			packetContainer.getIntegers().write(0, player.getEntityId());
			packetContainer.getItemSlots().write(0, armorSlot);

			for(Player p : player.getWorld().getPlayers()){
				if(p.getUniqueId().equals(uuid)){
					continue;
				}else{

					try {
						// Sent with listeners active, so these packets also pass through
						// onEquipmentPacketSending.
						ProtocolLibrary.getProtocolManager().sendServerPacket(p, packetContainer);
					} catch (InvocationTargetException e1) {
						e1.printStackTrace();
					}

				}
			}
		}
	}

	private void listen(){

		// Hands every outgoing equipment packet to onEquipmentPacketSending.
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(Main.instance, PacketType.Play.Server.ENTITY_EQUIPMENT){
			@Override
			public void onPacketSending(PacketEvent event){
				onEquipmentPacketSending(event);
			}
		});

		// Starts at once and repeats every 10 ticks, half a second at 20 ticks per second.
		Bukkit.getScheduler().runTaskTimer(Main.instance, new Runnable(){
			public void run(){

				if(!Config.isEnabled("CompleteInvisibility")){
					return;
				}
				for(Player player : Bukkit.getOnlinePlayers()){
					if(Config.isEnabled("WorldWhitelist")){
						if(!Config.isEnabled("WorldWhitelist") || (!Config.getList("WorldWhitelist.Whitelist").contains(player.getWorld().getName()) && Config.getList("WorldWhitelist.Blacklist").contains(player.getWorld().getName()))){
							continue;
						}
					}
					if(player.hasPotionEffect(PotionEffectType.INVISIBILITY)){
						fakeRemoveArmor(player.getUniqueId());
						// Runs one tick later. It stops if the effect has ended or already has
						// no particles; otherwise it re-applies the effect with the same
						// duration, amplifier and ambient flag and particles off.
						Bukkit.getScheduler().runTaskLater(Main.instance, new Runnable(){
							public void run(){
								PotionEffect currEffect = player.getPotionEffect(PotionEffectType.INVISIBILITY);

								if(currEffect == null){
									return;
								}
								if(!currEffect.hasParticles()){
									return;
								}

								PotionEffect newEffect = new PotionEffect(PotionEffectType.INVISIBILITY, currEffect.getDuration(), currEffect.getAmplifier(), currEffect.isAmbient(), false);
								player.removePotionEffect(PotionEffectType.INVISIBILITY);
								player.addPotionEffect(newEffect);
							}
						},1L);

						if(Config.getBoolean("CompleteInvisibility.ShowFootstepsAndParticles")){
							// Smoke appears only if a move was recorded since the last clear of
							// movingplayers, at most 5 ticks ago.
							if(player.isOnGround() && InvisibilityModule.movingplayers.contains(player.getUniqueId())){
								player.getWorld().spawnParticle(Particle.SMOKE_NORMAL, player.getLocation().add(0,0.1,0),1);
							}
							// With a count of 0, SPELL_MOB reads its three offsets as a colour in
							// the 0 to 1 range, so each byte is divided by 255; 0x7f gives about
							// 0.498.
							double red = 0x7f / 255.0;
							double green = 0x83 / 255.0;
							double blue = 0x92 / 255.0;

							player.getWorld().spawnParticle(Particle.SPELL_MOB, player.getLocation().add(0,0.8,0), 0, red, green, blue, 1.0);
						}

					}else{
						// Visible players get their real equipment re-sent on every run, whether
						// or not it was hidden before.
						sendActualArmor(player.getUniqueId());
					}
				}
			}
		},0L,10L);

		// Runs twice as often as the 10-tick task, so a player counts as moving only after a fresh
		// move event.
		Bukkit.getScheduler().runTaskTimer(Main.instance, new Runnable(){
			public void run(){
				InvisibilityModule.movingplayers.clear();
			}
		},0L, 5L);

	}

	/**
	 * Maps a slot to the matching inventory getter; an empty slot, AIR, or a slot with no case
	 * gives null, which sends the slot as empty.
	 */
	@SuppressWarnings("deprecation")
	private ItemStack getItemInSlot(Player player, EnumWrappers.ItemSlot slot){
		PlayerInventory inv = player.getInventory();
		ItemStack item = null;

		switch(slot){
		case MAINHAND:
			item = inv.getItemInMainHand();
			break;
		case OFFHAND:
			item = inv.getItemInOffHand();
			break;
		case FEET:
			item = inv.getBoots();
			break;
		case LEGS:
			item = inv.getLeggings();
			break;
		case CHEST:
			item = inv.getChestplate();
			break;
		case HEAD:
			item = inv.getHelmet();
			break;
		default:
			break;
		}

		if (item == null || item.getType() == Material.AIR) {
			return null;
		}

		return item;
	}
}
