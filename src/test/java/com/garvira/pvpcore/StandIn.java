package com.garvira.pvpcore;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_13_R1.Console;
import org.bukkit.craftbukkit.v1_13_R1.CraftServer;

/**
 * Boots the stand-in server in a folder, enables the plug-in from the test classpath through the
 * load path the server uses for plugins/*.jar, and gives what console lines print.
 */
public class StandIn {
	private static final PrintStream CONSOLE = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	public final File config;
	public final String booted;
	private final CraftServer server;

	public StandIn() throws Exception {
		this(Files.createTempDirectory("pvpcore").toFile());
	}

	public StandIn(File folder) throws Exception {
		config = new File(folder, "plugins/PvPCore/config.yml");
		System.setOut(new PrintStream(printed, true));
		server = new CraftServer(folder);
		server.load(StandIn.class.getClassLoader());
		booted = printed.toString();
	}

	/** Runs console lines, as a person types them, and gives what they printed. */
	public String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			new Console(server).run(line);
		}
		return printed.toString();
	}

	/** Edits config.yml, each pair a text and what replaces it, and reloads it with pvpcorereload. */
	public void config(String... edits) throws IOException {
		String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		for (int i = 0; i < edits.length; i += 2) {
			assertTrue(edits[i], text.contains(edits[i]));
			text = text.replace(edits[i], edits[i + 1]);
		}
		Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
		run("pvpcorereload");
	}

	/** Turns a module's section off. */
	public void off(String section) throws IOException {
		config(section + ":\n  Enabled: true", section + ":\n  Enabled: false");
	}

	public static void restore() {
		System.setOut(CONSOLE);
	}
}
