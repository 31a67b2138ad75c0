/*
 * Cancels chat messages that contain any ChatToxicityFilter.Blacklist entry and notifies the
 * sender; matching can ignore case and spaces.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * The Class ChatToxicityModule.
 */
public class ChatToxicityModule implements Listener {

	/**
	 * On chat.
	 *
	 * @param event the event
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event){
		if(Config.isEnabled("WorldWhitelist")){
			// Returns only for a world absent from the whitelist yet present on the blacklist.
			if(!(Config.getList("WorldWhitelist.Whitelist").contains(event.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(event.getPlayer().getWorld().getName()))){
				return;
			}
		}
		
		if(Config.isEnabled("ChatToxicityFilter")){
			String message = event.getMessage();
			// Every entry is checked even after a match, so a message hitting two entries sends
			// the blocked notice twice.
			for(String entry:Config.getList("ChatToxicityFilter.Blacklist")){
				if(messageContains(message, entry)){
					event.setCancelled(true);
					event.getPlayer().sendMessage(Config.getMessage("ChatToxicityFilter", "MessageBlocked"));
				}
			}
		}
	}
	
	/**
	 * Message contains.
	 *
	 * @param msg the message
	 * @param entry the blacklist entry to look for
	 * @return the boolean
	 */
	public Boolean messageContains(String msg, String entry){
		if(Config.getBoolean("ChatToxicityFilter.IgnoreCase")){
			msg=msg.toLowerCase();
			entry=entry.toLowerCase();
		}
		
		// Spaces are stripped after lowercasing, so with both options on, "Bad Word" becomes
		// "badword" and matches an entry "badword".
		if(Config.getBoolean("ChatToxicityFilter.IgnoreSpaces")){
			msg=msg.replace(" ", "");
			entry=entry.replace(" ", "");
		}
		
		if(msg.contains(entry)){
			return true;
		}else{
			return false;
		}
	}
}
