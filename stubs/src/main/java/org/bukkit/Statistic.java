/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit;

public enum Statistic {
	DAMAGE_DEALT, DAMAGE_TAKEN, PLAYER_KILLS, DEATHS, WALK_ONE_CM, SPRINT_ONE_CM, CROUCH_ONE_CM, JUMP, LEAVE_GAME, PLAY_ONE_MINUTE
}
