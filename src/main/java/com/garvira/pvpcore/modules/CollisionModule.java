/*
 * Stops players from pushing each other by putting them on one scoreboard team, "Players", whose
 * collision rule is NEVER. The constructor creates or reuses that team and sets the rule. The
 * join, respawn and world-change handlers each run the same world test and DisablePlayerCollisions
 * check, then add the player by name to the team held in noCollide and announce the team again.
 */
package com.garvira.pvpcore.modules;

import com.garvira.pvpcore.Config;

import net.minecraft.server.v1_12_R1.MinecraftServer;
import net.minecraft.server.v1_12_R1.Scoreboard;
import net.minecraft.server.v1_12_R1.ScoreboardTeamBase;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class CollisionModule implements Listener {
    /**
     * The server's main scoreboard, whose team changes are sent to the clients. It keeps its teams
     * across restarts, so the team is made only when it is not there yet.
     */
    public Scoreboard noCollide = MinecraftServer.getServer().getWorldServer(0).getScoreboard();

    public CollisionModule() {
        if (noCollide.getTeam("Players") == null) {
            noCollide.createTeam("Players");
        }
        // The rule is set on every construction, not only on creation, so a team kept from an
        // earlier run is also switched to NEVER.
        noCollide.getTeam("Players").setCollisionRule(ScoreboardTeamBase.EnumTeamPush.NEVER);
        noCollide.handleTeamAdded(noCollide.getTeam("Players"));
        noCollide.handleTeamChanged(noCollide.getTeam("Players"));
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Passes when WorldWhitelist is off, or when the world name is on its Whitelist or absent
        // from its Blacklist. For example, world "arena" with Blacklist ["arena"] and an empty
        // Whitelist fails, while any world not on the Blacklist passes.
        if (!Config.isEnabled("WorldWhitelist") || Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(event.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(event.getPlayer().getWorld().getName()))) {
            if (Config.isEnabled("DisablePlayerCollisions")) {
                noCollide.addPlayerToTeam(event.getPlayer().getName(), "Players");
                // After the name is added, the team is announced as added and changed so the new
                // member is sent out along with the NEVER rule.
                noCollide.handleTeamAdded(noCollide.getTeam("Players"));
                noCollide.handleTeamChanged(noCollide.getTeam("Players"));
            }
        }
    }

    @EventHandler
    public void onSpawn(PlayerRespawnEvent event) {
        // Same world and option test as onJoin, run against the world the event's player reports
        // when the respawn fires.
        if (!Config.isEnabled("WorldWhitelist") || Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(event.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(event.getPlayer().getWorld().getName()))) {
            if (Config.isEnabled("DisablePlayerCollisions")) {
                noCollide.addPlayerToTeam(event.getPlayer().getName(), "Players");
                noCollide.handleTeamAdded(noCollide.getTeam("Players"));
                noCollide.handleTeamChanged(noCollide.getTeam("Players"));
            }
        }
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event) {
        // Same test, here applied to the world the player has just entered.
        if (!Config.isEnabled("WorldWhitelist") || Config.isEnabled("WorldWhitelist") && (Config.getList("WorldWhitelist.Whitelist").contains(event.getPlayer().getWorld().getName()) || !Config.getList("WorldWhitelist.Blacklist").contains(event.getPlayer().getWorld().getName()))) {
            if (Config.isEnabled("DisablePlayerCollisions")) {
                noCollide.addPlayerToTeam(event.getPlayer().getName(), "Players");
                noCollide.handleTeamAdded(noCollide.getTeam("Players"));
                noCollide.handleTeamChanged(noCollide.getTeam("Players"));
            }
        }
    }
}
