/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the usage from plugin.yml. */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args) && getUsage() != null) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return true;
	}
}
