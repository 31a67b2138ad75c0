/*
 * Drives every command through a freshly booted StandIn and checks the console and chat lines it
 * prints. Each test gets its own temporary server folder with Steve as an operator and Alex
 * without, so permission checks are reached through Alex. Config changes go through s.config,
 * which rewrites config.yml and then runs pvpcorereload; restore hands System.out back after each
 * test, because StandIn captures it to read printed output.
 */
package com.garvira.pvpcore;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The enable job and the eight commands, through the plug-in as the stand-in server runs it.
 */
public class CommandsTest {
	private StandIn s;

	@Before
	public void boot() throws Exception {
		s = new StandIn();
		// Opping Steve gives him every permission; Alex is left with none unless a test grants
		// one.
		s.run("join Steve", "op Steve", "join Alex");
	}

	@After
	public void restore() {
		// StandIn replaced System.out with its capture stream; without this, later output would
		// keep going into that buffer.
		StandIn.restore();
	}

	@Test
	public void enableWritesTheDefaultConfigOnceAndRegistersTheCommands() throws Exception {
		// The first boot must write config.yml byte for byte as the bundled default.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(s.config.toPath()));
		// booted holds everything printed during the boot, so this checks that no line about
		// dependencies appeared.
		assertThat(s.booted, not(containsString("dependencies")));
		Files.write(s.config.toPath(), "Commands: {Enabled: true}".getBytes());
		// config.yml sits three folders below the server folder (PvPCore, then plugins), so this
		// boots a second server on the same folder; the file must come back untouched, proving the
		// default is only written when none exists.
		new StandIn(s.config.getParentFile().getParentFile().getParentFile());
		assertEquals("Commands: {Enabled: true}", new String(Files.readAllBytes(s.config.toPath())));
		// A command the server does not know prints Unknown command, so this shows that all eight
		// are registered.
		for (String command : new String[] {"heal", "echest", "trash", "stats", "voidworld", "report", "reports", "pvpcorereload"}) {
			assertThat(s.run(command), not(containsString("Unknown command")));
		}
	}

	@Test
	public void healFillsTheSendersHealth() {
		// A zombie first takes 5 health from Steve, so the heal has something to fill back to
		// 20.0.
		s.run("hit zombie Steve 5");
		assertThat(s.run("chat Steve /heal"), containsString("[Steve] You have been healed."));
		assertThat(s.run("info Steve"), containsString("health 20.0/20.0"));
	}

	@Test
	public void healFromTheConsoleOrWithANameOrWithoutPermission() {
		// After the nickname change, heal steve must still find Steve, so the lookup uses the
		// account name and ignores case.
		s.run("nick Steve Stevie", "hit Alex Steve 5");
		String console = s.run("heal");
		assertThat(console, containsString("\u00a7cThe console must name a player to heal."));
		assertThat(s.run("heal steve"), containsString("You have been healed."));
		assertThat(s.run("info Steve"), containsString("health 20.0/20.0"));
		assertThat(s.run("chat Steve /heal Bob"), containsString("[Steve] That player is not online."));
		assertThat(s.run("chat Alex /heal"), containsString("[Alex] You do not have permission to do that."));
	}

	@Test
	public void echestOpensOwnOrOthersEnderChest() {
		s.run("nick Alex Ally");
		assertThat(s.run("chat Steve /echest"), containsString("Steve opens Ender Chest of Steve"));
		assertThat(s.run("chat Steve /echest alex"), containsString("Steve opens Ender Chest of Alex"));
		assertThat(s.run("chat Steve /echest Bob"), containsString("[Steve] That player is not online."));
		assertThat(s.run("chat Alex /echest"), containsString("[Alex] You do not have permission to do that."));
		// Run from the console, echest has no player to open a chest for.
		assertThat(s.run("echest"), containsString("can only be used by players"));
	}

	@Test
	public void trashEmptiesWithinATick() {
		assertThat(s.run("chat Steve /trash"), containsString("Steve opens Trash"));
		// Items put into the open Trash stay there until the next tick.
		assertThat(s.run("put Steve STONE 5", "info Steve"), containsString("open Trash [STONE x5]"));
		assertThat(s.run("tick", "info Steve"), containsString("open Trash []"));
	}

	@Test
	public void statsCountWhatThePlayerDid() {
		// The expected numbers come from the spawn at 0 64 0, where the hologram test places Alex:
		// reaching 3 65 4 crosses a 3-4-5 triangle on the ground, so 5 blocks walked, and rises
		// one block, counted as one jump; 2400 ticks at 20 per second are 120 seconds, 2 minutes.
		s.run("quit Steve", "join Steve", "hit Steve Alex 3", "hit Alex Steve 2", "move Steve 3 65 4", "tick 2400");
		String stats = s.run("chat Steve /stats");
		for (String line : new String[] {"3 damage dealt", "2 damage taken", "0 kills", "0 deaths", "5 blocks walked", "1 jumps", "1 times joined", "2 minutes played"}) {
			assertThat(stats, containsString("- " + line));
		}
	}

	@Test
	public void voidworldCreatesAnEmptyWorldOnce() {
		String created = s.run("voidworld arena");
		// The world is built by the VoidWorld generator, so it has no solid block.
		assertThat(created, containsString("created world arena with 0 solid blocks"));
		assertThat(created, containsString("The void world is ready."));
		// A world that already exists is not created again.
		assertThat(s.run("chat Steve /voidworld arena"), not(containsString("created world")));
		assertThat(s.run("voidworld a b"), containsString("Usage: /voidworld <name>"));
	}

	@Test
	public void reportTellsStaffAndKeepsOnePerReporter() {
		s.run("op Alex");
		String reported = s.run("chat Steve /report Alex cheating");
		assertThat(reported, containsString("[Alex] A new report has been made."));
		assertThat(reported, containsString("[Steve] Your report has been sent to the staff."));
		// A second report by Steve replaces his first, and without a reason it records No reason
		// given.
		s.run("chat Steve /report Alex");
		String list = s.run("reports");
		assertThat(list, containsString("Steve reported Alex for No reason given"));
		assertThat(list, not(containsString("cheating")));
	}

	@Test
	public void reportReasonsAndTargets() {
		// The double space between the reason's words collapses to one.
		s.run("chat Steve /report Alex flying  fast");
		assertThat(s.run("reports"), containsString("Steve reported Alex for flying fast"));
		// A char array starts filled with '\0', so replacing that fills all 79 places with x; 79
		// characters pass and 80 fail.
		String long79 = new String(new char[79]).replace('\0', 'x');
		assertThat(s.run("chat Steve /report Alex " + long79), containsString("Your report has been sent"));
		assertThat(s.run("chat Steve /report Alex " + long79 + "x"), containsString("The reason must be shorter than 80 characters."));
		assertThat(s.run("chat Steve /report Bob cheating"), containsString("That player is not online."));
		assertThat(s.run("chat Steve /report"), containsString("Usage: /report <player> [reason]"));
		assertThat(s.run("chat Alex /report Steve"), containsString("[Alex] You do not have permission"));
	}

	@Test
	public void reportsListsAndClears() {
		// pvpcore.report lets Alex report, but the test expects clearing to need more.
		s.run("chat Steve /report Alex aimbot", "perm Alex pvpcore.report");
		assertThat(s.run("chat Alex /reports clear"), containsString("[Alex] You do not have permission"));
		String list = s.run("chat Steve /reports");
		assertThat(list, containsString("[Steve] Steve reported Alex for aimbot"));
		assertThat(list, not(containsString("/reports [clear]")));
		// Reports outlive the reporter quitting.
		assertThat(s.run("quit Steve", "reports"), containsString("Steve reported Alex for aimbot"));
		String cleared = s.run("reports clear");
		assertThat(cleared, containsString("All reports have been cleared."));
		assertThat(cleared, not(containsString("/reports [clear]")));
		assertThat(s.run("reports"), containsString("None"));
		assertThat(s.run("reports list"), containsString("Usage: /reports [clear]"));
	}

	@Test
	public void pvpcorereloadReadsTheFileAgain() throws Exception {
		String config = new String(Files.readAllBytes(s.config.toPath()));
		// Adds spam to the chat blacklist in the file only; the next chat passes until the reload
		// rereads it.
		Files.write(s.config.toPath(), config.replace("Blacklist: [idiot", "Blacklist: [spam, idiot").getBytes());
		assertThat(s.run("chat Alex spam"), containsString("<Alex> spam"));
		String reloaded = s.run("pvpcorereload");
		assertThat(reloaded, containsString("PvPCore config reloaded."));
		assertThat(reloaded, not(containsString("/pvpcorereload")));
		assertThat(s.run("chat Alex spam"), containsString("[Alex] Your message was blocked."));
	}

	@Test
	public void commandSwitches() throws Exception {
		// Turning off heal alone leaves the other commands working.
		s.config("    heal: true", "    heal: false");
		assertThat(s.run("chat Steve /heal"), not(containsString("healed")));
		assertThat(s.run("chat Steve /trash"), containsString("opens Trash"));
		s.config("Commands:\n  Enabled: true", "Commands:\n  Enabled: false");
		assertThat(s.run("chat Steve /trash"), not(containsString("opens Trash")));
		// pvpcorereload still answers with the whole Commands section off.
		assertThat(s.run("pvpcorereload"), containsString("PvPCore config reloaded."));
	}
}
