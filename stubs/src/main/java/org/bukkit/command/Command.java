/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.command;

public abstract class Command {
	private final String name;
	private final String usage;

	protected Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
