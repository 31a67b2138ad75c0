/*
 * Handles the plugin's chat commands from one executor. onCommand first applies a per-world gate,
 * then tests the command name against each block in turn: heal, echest, trash, stats, voidworld,
 * report, reports and pvpcorereload. Each block then checks that command's switch under
 * Commands.CommandList and, except for pvpcorereload, the Commands module switch, then a
 * permission node, and replies with messages taken from Config. The report and reports blocks
 * share the reports map, so reports filed by players are listed and cleared by staff through the
 * same executor instance. A path that does not return true ends at return false, and Bukkit then
 * shows the command's usage text.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;
import com.garvira.pvpcore.Report;
import com.garvira.pvpcore.TrashGUI;
import com.garvira.pvpcore.VoidWorld;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.WorldCreator;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class CommandModule implements CommandExecutor {
	
	/**
	 * Pending reports keyed by the reporter's UUID, so each player holds at most one entry and
	 * filing again replaces their earlier report. Entries are removed here only by /reports clear.
	 */
	public HashMap<UUID, Report> reports = new HashMap<>();

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Console senders always pass. A player passes when WorldWhitelist is off, when the
		// current world is on the whitelist, or when it is not on the blacklist. With the module
		// on, a player in world "arena" is refused only if "arena" is blacklisted and not
		// whitelisted, and then the method returns false without any reply.
		if (!(sender instanceof Player) || (sender instanceof Player && !Config.isEnabled("WorldWhitelist")) || ((sender instanceof Player && (Config.isEnabled("WorldWhitelist") && ((Config.getList("WorldWhitelist.Whitelist").contains(((Entity) sender).getWorld().getName())) || (!Config.getList("WorldWhitelist.Blacklist").contains(((Entity) sender).getWorld().getName()))))))) {
			if (cmd.getName().equals("heal") && Config.getBoolean("Commands.CommandList.heal") && Config.isEnabled("Commands")) {
				if (sender.hasPermission("pvpcore.heal")) {
					if (args.length == 0) {
						if (sender instanceof Player) {
							Player player = (Player) sender;
							// Health is set from the max-health attribute, so a raised or lowered
							// maximum is honoured rather than a fixed 20.
							player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
							player.sendMessage(Config.getMessage("Commands", "Healed"));
							return true;
						} else {
							// The console gets this on standard output and then reaches the final
							// return false, because the args.length >= 1 branch does not apply
							// when there are no arguments.
							System.out.println(Config.getMessage("Commands", "NoConsoleAccess"));
						}
					}
					if (args.length >= 1) {
						Boolean exists = false;
						for (Player iteratedplayer : Bukkit.getOnlinePlayers()) {
							// A target counts as online only if some player's name equals args[0],
							// ignoring case, the name Bukkit.getPlayer looks up below.
							if (args[0].equalsIgnoreCase(iteratedplayer.getName())) {
								exists = true;
							}
						}
						if (exists) {
							// Healing another player needs only pvpcore.heal, and the reply goes
							// to the sender, not to the healed player.
							Bukkit.getPlayer(args[0]).setHealth(Bukkit.getPlayer(args[0]).getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
							sender.sendMessage(Config.getMessage("Commands", "Healed"));
							return true;
						} else {
							sender.sendMessage(Config.getMessage("Commands", "InvalidPlayer"));
						}
					}
				} else {
					sender.sendMessage(Config.getMessage("Commands", "NoPermission"));
				}
			}
			
		        if (cmd.getName().equals("echest") && Config.getBoolean("Commands.CommandList.echest") && Config.isEnabled("Commands")) {
		        	if (sender instanceof Player) {
			        	Player player = (Player) sender;
		        		if (sender.hasPermission("pvpcore.echest")) {
		        			if (args.length == 0) {
		        				player.openInventory(player.getEnderChest());
		        				return true;
		        			}
		        			if (args.length >= 1) {
		        				Boolean exists = false;
		        				for (Player iteratedplayer : Bukkit.getOnlinePlayers()) {
		        					if (args[0].equalsIgnoreCase(iteratedplayer.getName())) {
		        						exists = true;
		        					}
		        				}
		        				if (exists) {
		        					// The name check runs before this permission check, so an
		        					// unknown name yields InvalidPlayer even for a sender without
		        					// pvpcore.echest.others.
		        					if (player.hasPermission("pvpcore.echest.others")) {
		        						player.openInventory(Bukkit.getPlayer(args[0]).getEnderChest());
		        						return true;
		        					} else {
		        						player.sendMessage(Config.getMessage("Commands", "NoPermission"));
		        					}
		        				} else {
		        					player.sendMessage(Config.getMessage("Commands", "InvalidPlayer"));
		        				}
		        			}
		        		} else {
		        			player.sendMessage(Config.getMessage("Commands", "NoPermission"));
		        		}
		        	} else {
		        		System.out.println(Config.getMessage("Commands", "CommandNotAllowedInConsole"));
		        	}
		        }
			
			if (cmd.getName().equals("trash") && Config.getBoolean("Commands.CommandList.trash") && Config.isEnabled("Commands")) {
					if (sender instanceof Player) {
						Player player = (Player) sender;
						if (sender.hasPermission("pvpcore.trash")) {
							// Every player is shown the same TrashGUI.inv object, not an inventory
							// of their own.
							player.openInventory(TrashGUI.inv);
							return true;
						} else {
							player.sendMessage(Config.getMessage("Commands", "NoPermission"));
						}
					} else {
						System.out.println(Config.getMessage("Commands", "CommandNotAllowedInConsole"));
					}
				}
			
			 if (cmd.getName().equals("stats") && Config.getBoolean("Commands.CommandList.stats") && Config.isEnabled("Commands")) {
 				if (sender instanceof Player) {
 					Player player = (Player) sender;
 					if (sender.hasPermission("pvpcore.stats")) {
 						// Only the bare /stats form answers; with any argument the block falls
 						// through to return false.
 						if (args.length == 0) {
 							player.sendMessage(Config.getMessage("Commands", "StatsTitle"));
 							player.sendMessage(Config.getMessage("Commands", "StatPrefix") + player.getStatistic(Statistic.DAMAGE_DEALT) + " damage dealt");
 							player.sendMessage(Config.getMessage("Commands", "StatPrefix") + player.getStatistic(Statistic.DAMAGE_TAKEN) + " damage taken");
 							player.sendMessage(Config.getMessage("Commands", "StatPrefix") + player.getStatistic(Statistic.PLAYER_KILLS) + " kills");
 							player.sendMessage(Config.getMessage("Commands", "StatPrefix") + player.getStatistic(Statistic.DEATHS) + " deaths");	
 							// The walk, sprint and crouch centimetre counters are summed and
 							// divided as integers, so 250 + 130 + 20 = 400 cm prints 4 blocks and
 							// 399 cm prints 3, since the division truncates before Math.round sees
 							// the value.
 							player.sendMessage(Config.getMessage("Commands", "StatPrefix") + Math.round((player.getStatistic(Statistic.WALK_ONE_CM) + player.getStatistic(Statistic.SPRINT_ONE_CM) + player.getStatistic(Statistic.CROUCH_ONE_CM)) / 100) + " blocks walked");
 							player.sendMessage(Config.getMessage("Commands", "StatPrefix") + player.getStatistic(Statistic.JUMP) + " jumps");
 							player.sendMessage(Config.getMessage("Commands", "StatPrefix") + player.getStatistic(Statistic.LEAVE_GAME) + " times joined");
 							// PLAY_ONE_MINUTE counts ticks, 1200 to the minute.
 							player.sendMessage(Config.getMessage("Commands", "StatPrefix") + player.getStatistic(Statistic.PLAY_ONE_MINUTE) / 1200 + " minutes played");
 							return true;
 						}
 					} else {
 						player.sendMessage(Config.getMessage("Commands", "NoPermission"));
 					}
 				} else {
 					System.out.println(Config.getMessage("Commands", "CommandNotAllowedInConsole"));
 				}
 			}
			
			if (cmd.getName().equals("voidworld") && Config.getBoolean("Commands.CommandList.voidworld") && Config.isEnabled("Commands")) {
 				// The console may run this command as well. Exactly one argument, the world name,
 				// is accepted; createWorld loads that world from disk if it already exists, and
 				// otherwise generates it with VoidWorld.
 				if (sender.hasPermission("pvpcore.voidworld")) {
 					if (args.length == 1) {
 						final WorldCreator voidworld = new WorldCreator(args[0]);
 						voidworld.generator(new VoidWorld());
 						voidworld.createWorld();
 						sender.sendMessage(Config.getMessage("Commands", "WorldCreated"));
 						return true;
 					} else {
 						sender.sendMessage(Config.getMessage("Commands", "InvalidUsageVoidWorld"));
 					}
 				} else {
 					sender.sendMessage(Config.getMessage("Commands", "NoPermission"));
 				}
 			}
			
			 if (cmd.getName().equals("report") && Config.getBoolean("Commands.CommandList.report") && Config.isEnabled("Commands")) {
		  				if (sender instanceof Player) {
		  					Player player = (Player) sender;
		  					if (sender.hasPermission("pvpcore.report")) {
		  						if (args.length >= 1) {
		  							// The target must be online, and the name stored is the
		  							// target's display name at the moment of reporting.
		  							if (Bukkit.getPlayer(args[0]) != null) {
		  								String reported = Bukkit.getPlayer(args[0]).getDisplayName();
		  								if (args.length >= 2) {
		  									String reason = "";
		  									// Arguments after the target are joined with single
		  									// spaces: /report Steve spam in chat stores the reason
		  									// "spam in chat".
		  									for (int i = 1; i < args.length; i++) {
		  										if (reason.equals("")) {
		  											reason = args[i];
		  										} else {
		  											reason = reason + " " + args[i];
		  										}
		  									}
		  									// The joined reason must be shorter than 80
		  									// characters, so 79 is the longest accepted; a longer
		  									// reason files nothing and alerts no one.
		  									if (reason.length() < 80) {
		  										// Every online holder of pvpcore.staff is alerted
		  										// before the report is stored.
		  										for (Player staff : Bukkit.getOnlinePlayers()) {
		  									    	if (staff.hasPermission("pvpcore.staff")) {
		  									    		staff.sendMessage(Config.getMessage("Commands", "NewReport"));
		  									    	}
		  									    }
		  									    reports.put(player.getUniqueId(), new Report(reported, reason));
		  									   player.sendMessage(Config.getMessage("Commands", "Reported"));
		  									    return true;
		  									} else {
		  										player.sendMessage(Config.getMessage("Commands", "ReasonTooLong"));
		  									}
		  								} else {
		  									if (args.length == 1) {
		  										for (Player staff : Bukkit.getOnlinePlayers()) {
		  									    	if (staff.hasPermission("pvpcore.staff")) {
		  									    		staff.sendMessage(Config.getMessage("Commands", "NewReport"));
		  									    	}
		  									    }
		  										// A report with no reason is still stored, with a
		  										// red placeholder as its reason text.
		  										reports.put(player.getUniqueId(), new Report(reported, ChatColor.RED + "No reason given"));
		  										player.sendMessage(Config.getMessage("Commands", "Reported"));
		  										return true;
		  									} else {
		  										player.sendMessage(Config.getMessage("Commands", "InvalidUsageReport"));
		  									}
		  								}
		  							} else {
		  								player.sendMessage(Config.getMessage("Commands", "InvalidPlayer"));
		  							}
		  						} else {
		  							player.sendMessage(Config.getMessage("Commands", "InvalidUsageReport"));
		  						}
		  					} else {
		  						player.sendMessage(Config.getMessage("Commands", "NoPermission"));
		  					}
		  				} else {
		  					System.out.println(Config.getMessage("Commands", "CommandNotAllowedInConsole"));
		  				}
		  			}
		  			
		  			// /reports shares the report toggle with /report, but reading and clearing the
		  			// reports is for staff (pvpcore.staff).
		  			if (cmd.getName().equals("reports") && Config.getBoolean("Commands.CommandList.report") && Config.isEnabled("Commands")) {
		  				if (sender.hasPermission("pvpcore.staff")) {
		  					// Only the first argument is tested, ignoring case, so anything after
		  					// "clear" is ignored; clearing drops every reporter's entry at once.
		  					if (args.length >= 1 && args[0].equalsIgnoreCase("clear")) {
		  						reports.clear();
		  						sender.sendMessage(Config.getMessage("Commands", "ReportsCleared"));
		  						return true;
		  					} else if (args.length == 0) {
		  						sender.sendMessage(Config.getMessage("Commands", "ReportsTitle"));
		  						if (reports.size() != 0) {
		  							// Listing order follows HashMap iteration, not the time of
		  							// each report. A reporter who has gone offline is shown by name.
		  							for (Map.Entry<UUID, Report> report : reports.entrySet()) {
		  								sender.sendMessage(ChatColor.WHITE + (Bukkit.getPlayer(report.getKey()) != null ? Bukkit.getPlayer(report.getKey()).getDisplayName() : Bukkit.getOfflinePlayer(report.getKey()).getName()) + ChatColor.GRAY + " reported " + ChatColor.WHITE + report.getValue().reportedPlayer + ChatColor.GRAY + " for " + ChatColor.WHITE + report.getValue().reason);
		  							}
		  						} else {
		  							sender.sendMessage(ChatColor.RED + "None");
		  						}
		  						return true;
		  					} else {
		  						// More than one argument, or a single argument other than clear,
		  						// gets the usage message.
		  						sender.sendMessage(Config.getMessage("Commands", "InvalidUsageReports"));
		  					}
		  				} else {
		  					sender.sendMessage(Config.getMessage("Commands", "NoPermission"));
		  				}
		  			}
			
			// Reload checks only its own switch and not Config.isEnabled("Commands"), so it still
			// works while the Commands module is off; it does still sit behind the world gate
			// above.
			if (cmd.getName().equals("pvpcorereload") && Config.getBoolean("Commands.CommandList.pvpcorereload")) {
				if (sender.hasPermission("pvpcore.reload")) {
					Config.reload();
					sender.sendMessage(Config.getMessage("Commands", "Reloaded"));
					return true;
				} else {
					sender.sendMessage(Config.getMessage("Commands", "NoPermission"));
				}
			}
		}
		return false;
	}
}
