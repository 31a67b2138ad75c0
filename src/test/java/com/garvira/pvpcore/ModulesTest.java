/*
 * Exercises each PvP module through the events that StandIn fires when console lines make players
 * hit, pick up, move, chat or wait ticks, and checks the printed lines and the info output. Each
 * test boots a fresh server with Steve and Alex joined and neither an operator, then restores
 * System.out. Settings change through s.config and s.off, which rewrite config.yml and reload it.
 * The Protection listener is registered mid-test to show how modules behave when another plug-in
 * cancels their events.
 */
package com.garvira.pvpcore;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The PvP modules, each through the events the stand-in server fires as players act.
 */
public class ModulesTest {
	private StandIn s;

	@Before
	public void boot() throws Exception {
		s = new StandIn();
		s.run("join Steve", "join Alex");
	}

	@After
	public void restore() {
		StandIn.restore();
	}

	/** Another plug-in that protects the world: it cancels every block placing, first, and all damage. */
	public static class Protection implements Listener {
		/**
		 * LOWEST runs before the other priorities, so the plug-in's own place handlers already see
		 * the event cancelled.
		 */
		@EventHandler(priority = EventPriority.LOWEST)
		public void onPlace(BlockPlaceEvent event) {
			event.setCancelled(true);
		}

		@EventHandler
		public void onDamage(EntityDamageEvent event) {
			event.setCancelled(true);
		}
	}

	@Test
	public void actionBarShowsTheHealthLeft() {
		// Alex loses 4 of 20 health, leaving 16.0; 25 damage is more than the zombie has, so the
		// shown health is held at 0.0.
		assertThat(s.run("hit Steve Alex 4"), containsString("[Steve action bar] Alex: 16.0 health"));
		assertThat(s.run("hit Steve zombie 25"), containsString("[Steve action bar] Zombie: 0.0 health"));
	}

	@Test
	public void armourPickedUpGoesOnWhenItsSlotIsEmpty() {
		// The first helmet goes on, the second finds the slot taken and lands in the inventory,
		// and the boots go on.
		s.run("pickup Steve DIAMOND_HELMET", "pickup Steve DIAMOND_HELMET", "pickup Steve IRON_BOOTS");
		String info = s.run("info Steve");
		assertThat(info, containsString("helmet DIAMOND_HELMET,"));
		assertThat(info, containsString("boots IRON_BOOTS,"));
		assertThat(info, containsString("Inventory [DIAMOND_HELMET]"));
		// STONE is no armour, so it is picked up as usual.
		assertThat(s.run("pickup Steve STONE", "info Steve"), containsString("Inventory [DIAMOND_HELMET, STONE]"));
	}

	@Test
	public void damageHologramStandsForOneSecond() {
		// Alex stands at 0 64 0, so the hologram floats at 66.5.
		assertThat(s.run("hit Steve Alex 4"), containsString("at world 0.0 66.5 0.0: -4.0"));
		// The hologram still stands after 19 ticks and is removed on the 20th.
		assertThat(s.run("tick 19"), not(containsString("removed")));
		assertThat(s.run("tick"), containsString("removed"));
		// The hologram reads the final damage, so an 8-point TNT hit, halved by the TNT settings,
		// shows -4.0.
		assertThat(s.run("hit Steve Alex 8 tnt"), containsString(": -4.0"));
		// Shooting oneself is cancelled without AllowBowBoosting, and cancelled hits get no
		// hologram.
		assertThat(s.run("hit Steve Steve 2 arrow"), not(containsString("hologram")));
	}

	@Test
	public void oldCombatRaisesAttackSpeedOnJoin() throws Exception {
		assertThat(s.run("info Steve"), containsString("attack speed 16.0"));
		s.off("OldCombat");
		// With OldCombat off, a rejoin sets the base attack speed back to 4.
		assertThat(s.run("quit Steve", "join Steve", "info Steve"), containsString("attack speed 4.0"));
	}

	@Test
	public void invisiblePlayersShowNoEquipmentToOthers() {
		// While Steve is visible, Alex is sent his real equipment.
		assertThat(s.run("pickup Steve DIAMOND_HELMET", "give Steve DIAMOND_SWORD"), containsString("Alex sees Steve's HEAD: DIAMOND_HELMET"));
		String hidden = s.run("effect Steve INVISIBILITY 30", "move Steve 1 64 0", "tick 10");
		assertThat(hidden, containsString("Alex sees Steve's HEAD: nothing"));
		assertThat(hidden, containsString("Alex sees Steve's MAINHAND: nothing"));
		// Steve himself is never sent the hidden equipment.
		assertThat(hidden, not(containsString("Steve sees")));
		assertThat(hidden, containsString("particle SMOKE_NORMAL x1 at world 1.0 64.1 0.0"));
		assertThat(hidden, containsString("particle SPELL_MOB"));
		assertThat(s.run("info Steve"), containsString("without particles"));
		// Armour put on while invisible is not shown to others either.
		assertThat(s.run("pickup Steve IRON_BOOTS", "tick 10"), not(containsString("IRON_BOOTS")));
		String hit = s.run("hit Alex Steve 1", "tick 10");
		// The test expects a hit to end the hiding, so the helmet and the new boots become
		// visible.
		assertThat(hit, containsString("Alex sees Steve's HEAD: DIAMOND_HELMET"));
		assertThat(hit, containsString("Alex sees Steve's FEET: IRON_BOOTS"));
	}

	@Test
	public void invisibilityKeepsHeldItemsAndEndsWithTheEffect() throws Exception {
		// ShowHeldItem keeps the sword visible, and with DisableWhenHit off the hit does not end
		// the hiding.
		s.config("ShowHeldItem: false", "ShowHeldItem: true", "DisableWhenHit: true", "DisableWhenHit: false");
		s.run("pickup Steve DIAMOND_HELMET", "give Steve DIAMOND_SWORD", "effect Steve INVISIBILITY 1");
		String hidden = s.run("tick 10", "hit Alex Steve 1");
		assertThat(hidden, containsString("HEAD: nothing"));
		assertThat(hidden, not(containsString("MAINHAND")));
		assertThat(s.run("tick 10"), not(containsString("HEAD")));
		// Once the one-second effect is over, the next update shows the helmet again.
		assertThat(s.run("tick 10"), containsString("Alex sees Steve's HEAD: DIAMOND_HELMET"));
	}

	@Test
	public void noDurabilityLoss() throws Exception {
		s.run("give Steve DIAMOND_SWORD", "hit Steve Alex 1");
		assertThat(s.run("info Steve"), containsString("hand DIAMOND_SWORD,"));
		s.off("NoDurabilityLoss");
		// With NoDurabilityLoss off, the same hit wears the sword by one point.
		assertThat(s.run("hit Steve Alex 1", "info Steve"), containsString("hand DIAMOND_SWORD damage 1,"));
	}

	@Test
	public void instantRespawnATickAfterDeath() {
		String died = s.run("hit Steve Alex 100");
		assertThat(died, containsString("Alex died"));
		assertThat(died, not(containsString("respawned")));
		// Respawn waits for the next tick, not the death itself.
		assertThat(s.run("tick"), containsString("Alex respawned"));
	}

	@Test
	public void instantVoidDeathAtYZero() {
		assertThat(s.run("move Steve 0 1 0"), not(containsString("died")));
		// The void death happens at y 0 and not at y 1.
		String died = s.run("move Steve 0 0 0");
		assertThat(died, containsString("Steve died"));
		assertThat(died, containsString("[Alex] Steve fell out of the world"));
		Bukkit.getPluginManager().registerEvents(new Protection(), Main.instance);
		// With Protection cancelling all damage, the test expects a fall below y 0 to kill nobody.
		assertThat(s.run("move Alex 0 -1 0"), not(containsString("died")));
	}

	@Test
	public void chatToxicityBlocksBlacklistedWords() {
		// With case and spaces ignored, N o OB matches a blacklisted word and the message is never
		// broadcast.
		String blocked = s.run("chat Steve you N o OB");
		assertThat(blocked, containsString("[Steve] Your message was blocked."));
		assertThat(blocked, not(containsString("<Steve>")));
		assertThat(s.run("chat Steve good game"), containsString("[Alex] <Steve> good game"));
	}

	@Test
	public void chatToxicityWithCaseAndSpacesKept() throws Exception {
		// String.replace changes every occurrence of each text in the file, not just the first.
		s.config("IgnoreCase: true", "IgnoreCase: false", "IgnoreSpaces: true", "IgnoreSpaces: false");
		assertThat(s.run("chat Steve NOOB"), containsString("<Steve> NOOB"));
		assertThat(s.run("chat Steve n oob"), containsString("<Steve> n oob"));
		assertThat(s.run("chat Steve noob"), containsString("blocked"));
	}

	@Test
	public void tntIgnitesChainsBreaksAndHurtsLess() throws Exception {
		// A placed TNT block becomes primed TNT at the centre of its block, 5.5 and 0.5.
		assertThat(s.run("place Steve TNT 5 64 0"), containsString("spawned PRIMED_TNT at world 5.5 64.0 0.5"));
		s.config("AutoIgnite: true", "AutoIgnite: false");
		assertThat(s.run("place Steve OBSIDIAN 5 63 1", "place Steve TNT 6 64 0"), not(containsString("spawned")));
		// With AutoIgnite off, the TNT at 6 64 0 stays a block until the blast at 5 64 0 primes
		// it.
		String blast = s.run("explode 5 64 0");
		assertThat(blast, containsString("spawned PRIMED_TNT at world 6.5 64.0 0.5"));
		assertThat(blast, containsString("broke {STONE=9}"));
		// TNT damage is halved: 10 becomes 5.0.
		assertThat(s.run("hit Steve Alex 10 tnt"), containsString("Alex takes 5.0 damage"));
	}

	@Test
	public void tntLeavesBlocksWhenTurnedOffOrProtected() throws Exception {
		s.config("TNTBreaksBlocks: true", "TNTBreaksBlocks: false");
		assertThat(s.run("explode 0 64 0"), containsString("broke {}"));
		Bukkit.getPluginManager().registerEvents(new Protection(), Main.instance);
		// Protection cancels the placing first, so the TNT is never primed.
		assertThat(s.run("place Steve TNT 5 64 0"), not(containsString("spawned")));
	}

	@Test
	public void combatTagEndsAfterTaggedSecondsAndKillsLoggers() {
		assertThat(s.run("hit Steve Alex 1"), containsString("[Alex] You are in combat!"));
		// The tag lasts 200 ticks, ten seconds: after 180 it is still on, and the next 20 end it.
		assertThat(s.run("tick 180"), not(containsString("no longer in combat")));
		assertThat(s.run("tick 20"), containsString("[Alex] You are no longer in combat."));
		// Quitting while tagged makes the rejoin kill the player.
		s.run("hit Steve Alex 1", "quit Alex");
		String back = s.run("join Alex");
		assertThat(back, containsString("Alex died"));
		assertThat(back, containsString("[Alex] You logged out in combat and were killed."));
	}

	@Test
	public void combatTagResetsOnHitsCountsMobsOnlyWhenSetAndEndsAtDeath() throws Exception {
		s.run("hit Steve Alex 1", "tick 100");
		// A hit while tagged restarts the timer without a new message, so 180 ticks later, 280
		// after the first hit, the tag is still on.
		assertThat(s.run("hit Steve Alex 1"), not(containsString("You are in combat")));
		assertThat(s.run("tick 180"), not(containsString("no longer in combat")));
		// Death ends the tag at once.
		assertThat(s.run("hit Steve Alex 100"), containsString("[Alex] You are no longer in combat."));
		assertThat(s.run("hit zombie Steve 1"), not(containsString("in combat")));
		s.config("CountMobs: false", "CountMobs: true");
		// Mob hits tag players only with CountMobs on.
		assertThat(s.run("hit zombie Steve 1"), containsString("[Steve] You are in combat!"));
		// Alex's tag ended at his death, so quitting now costs nothing.
		assertThat(s.run("tick", "quit Alex", "join Alex"), not(containsString("logged out in combat")));
	}

	@Test
	public void arrowsInTheBodyAreCleared() {
		assertThat(s.run("hit Steve Alex 2 arrow", "info Alex"), containsString("arrows in body 1"));
		// Arrows stuck in the body are gone by the next tick.
		assertThat(s.run("tick", "info Alex"), containsString("arrows in body 0"));
	}

	@Test
	public void bowBoostingIsCancelledUnlessAllowed() throws Exception {
		assertThat(s.run("hit Steve Steve 2 arrow"), not(containsString("takes")));
		s.config("AllowBowBoosting: false", "AllowBowBoosting: true");
		assertThat(s.run("hit Steve Steve 2 arrow"), containsString("Steve takes 2.0 damage"));
	}

	@Test
	public void customDeathMessageReplacesTheVanillaOne() {
		String died = s.run("hit Steve Alex 100");
		assertThat(died, containsString("[Steve] Alex was slain by Steve"));
		assertThat(died, not(containsString("] Alex died")));
	}

	@Test
	public void deathMessageCauses() throws Exception {
		assertThat(s.run("hit Steve Alex 100 arrow"), containsString("[Steve] Alex was shot by Steve"));
		assertThat(s.run("respawn Alex", "hit zombie Alex 100"), containsString("[Steve] Alex was killed by a mob"));
		// A skeleton's arrow counts as a mob kill, not a shot by a player.
		assertThat(s.run("respawn Alex", "hit skeleton Alex 100 arrow"), containsString("was killed by a mob"));
		assertThat(s.run("respawn Alex", "damage Alex 100 LAVA"), containsString("Alex burned to death"));
		assertThat(s.run("respawn Alex", "hit Steve Alex 100 tnt"), containsString("Alex blew up"));
		// Causes without their own message fall back to a plain died line.
		assertThat(s.run("respawn Alex", "damage Alex 100 DROWNING"), containsString("[Steve] Alex died"));
		s.config("ShowPerWorld: false", "ShowPerWorld: true");
		s.run("voidworld arena", "tp Steve arena", "respawn Alex");
		// With ShowPerWorld on, Steve in arena is not told of a death in the main world.
		assertThat(s.run("hit zombie Alex 100"), not(containsString("[Steve]")));
	}

	@Test
	public void experienceIsKeptOnDeath() throws Exception {
		s.run("xp Steve 10");
		// Nothing drops, and Steve keeps level 10.
		assertThat(s.run("hit Alex Steve 100"), not(containsString("dropping")));
		assertThat(s.run("info Steve"), containsString("level 10"));
	}

	@Test
	public void killMilestonesOnlyAtTheExactCounts() throws Exception {
		// Each tick respawns Alex before the next kill; kills 1 to 49 bring no milestone.
		for (int kill = 1; kill <= 49; kill++) {
			assertThat(s.run("hit Steve Alex 100", "tick"), not(containsString("kills!")));
		}
		// The 50th kill is announced to everyone, and the 51st brings nothing.
		assertThat(s.run("hit Steve Alex 100", "tick"), containsString("[Alex] Steve has reached 50 kills!"));
		assertThat(s.run("hit Steve Alex 100", "tick"), not(containsString("kills!")));
		s.config("Broadcast: true", "Broadcast: false");
		// Kills 52 to 99 are 48 more, so the next hit is the 100th; with Broadcast off, only Steve
		// hears of it.
		for (int kill = 52; kill <= 99; kill++) {
			s.run("hit Steve Alex 100", "tick");
		}
		String hundred = s.run("hit Steve Alex 100", "tick");
		assertThat(hundred, containsString("[Steve] You have reached 100 kills!"));
		assertThat(hundred, not(containsString("[Alex] Steve has")));
	}

	@Test
	public void snowballsSlow() {
		// A snowball hit adds SLOW 1 for 100 ticks, five seconds.
		assertThat(s.run("hit Steve Alex 0 snowball", "info Alex"), containsString("effects [SLOW 1 for 100 ticks]"));
	}

	@Test
	public void hungerDoesNotChange() {
		// Food stays full at 20 after hunger is set to 5.
		assertThat(s.run("hunger Steve 5", "info Steve"), containsString("food 20"));
	}

	@Test
	public void fireChargesAreThrownAsWeakerFireballs() {
		// The throw spawns from eye height, 1.62 over the feet at y 64, two blocks out along z; a
		// shield in the off hand does not stop it, and one of the three charges is used.
		String thrown = s.run("give Steve FIRE_CHARGE 3", "offhand Steve SHIELD", "use Steve", "info Steve");
		assertThat(thrown, containsString("spawned FIREBALL at world 0.0 65.62 2.0"));
		assertThat(thrown, containsString("hand FIRE_CHARGE x2,"));
		// Fireball hits are cut to a quarter: 20 becomes 5.0.
		assertThat(s.run("hit Steve Alex 20 fireball"), containsString("Alex takes 5.0 damage"));
		assertThat(s.run("explode 0 65 2"), containsString("explosion of FIREBALL with power 1.0"));
		// Using the charge against a block also throws one, leaving a single charge, and the last
		// one empties the hand.
		assertThat(s.run("use Steve 0 63 3", "info Steve"), containsString("hand FIRE_CHARGE,"));
		assertThat(s.run("use Steve", "info Steve"), containsString("hand AIR,"));
		assertThat(s.run("use Steve"), not(containsString("FIREBALL")));
	}

	@Test
	public void bloodAtDeath() {
		// Fifty REDSTONE_BLOCK crack particles appear one block above the feet of the player who
		// died.
		assertThat(s.run("hit Steve Alex 100"), containsString("particle BLOCK_CRACK x50 at world 0.0 65.0 0.0 of REDSTONE_BLOCK"));
	}

	@Test
	public void noFallDamage() {
		// Only fall damage is cancelled; lava still hurts.
		assertThat(s.run("damage Steve 5 FALL"), not(containsString("takes")));
		assertThat(s.run("damage Steve 5 LAVA"), containsString("Steve takes 5.0 damage"));
	}

	@Test
	public void playersGoOnTheNoCollisionTeam() {
		s.run("voidworld arena");
		// Joining players are added to the Players team with collision NEVER; changing world or
		// dying keeps them on it.
		assertThat(s.run("join Bob"), containsString("team Players collision NEVER: [Alex, Bob, Steve]"));
		assertThat(s.run("tp Bob arena"), containsString("collision NEVER"));
		assertThat(s.run("hit Steve Bob 100", "tick"), containsString("collision NEVER"));
	}

	@Test
	public void worldWhitelistGates() throws Exception {
		// Because every occurrence is replaced, each section switched off in the default file is
		// switched on, WorldWhitelist among them, and arena goes onto every empty Blacklist.
		s.config("Enabled: false", "Enabled: true", "Blacklist: []", "Blacklist: [arena]");
		s.run("voidworld arena", "voidworld other", "tp Alex other");
		assertThat(s.run("hunger Steve 5", "info Steve"), containsString("food 20"));
		assertThat(s.run("hunger Alex 5", "info Alex"), containsString("food 5"));
		assertThat(s.run("damage Alex 5 FALL"), not(containsString("takes")));
		// In arena, fall damage comes back.
		assertThat(s.run("tp Alex arena", "damage Alex 5 FALL"), containsString("Alex takes 5.0 damage"));
		s.run("op Alex");
		// Even as an operator, Alex cannot open Trash in arena.
		assertThat(s.run("chat Alex /trash"), not(containsString("opens")));
	}
}
