/*
 * Bukkit plugin entry point: onEnable publishes the running instance statically, loads the config
 * through Config, creates the shared trash inventory, probes for HolographicDisplays and
 * ProtocolLib, then registers the listener modules and the command executor. The two static flags
 * set by CheckDependencies decide which optional modules RegisterModules adds, so the probe has to
 * run first.
 */
package com.garvira.pvpcore;

import com.garvira.pvpcore.modules.ActionBarModule;
import com.garvira.pvpcore.modules.ArrowHiderModule;
import com.garvira.pvpcore.modules.AutoArmorEquipModule;
import com.garvira.pvpcore.modules.BloodModule;
import com.garvira.pvpcore.modules.BowBoostModule;
import com.garvira.pvpcore.modules.ChatToxicityModule;
import com.garvira.pvpcore.modules.CollisionModule;
import com.garvira.pvpcore.modules.CombatTagModule;
import com.garvira.pvpcore.modules.CommandModule;
import com.garvira.pvpcore.modules.DamageHologramModule;
import com.garvira.pvpcore.modules.DeathMessageModule;
import com.garvira.pvpcore.modules.DeathXPModule;
import com.garvira.pvpcore.modules.DurabilityModule;
import com.garvira.pvpcore.modules.FireChargeModule;
import com.garvira.pvpcore.modules.HungerModule;
import com.garvira.pvpcore.modules.InstantRespawnModule;
import com.garvira.pvpcore.modules.InstantVoidModule;
import com.garvira.pvpcore.modules.InvisibilityModule;
import com.garvira.pvpcore.modules.MilestoneModule;
import com.garvira.pvpcore.modules.NoFallDamageModule;
import com.garvira.pvpcore.modules.OldCombatModule;
import com.garvira.pvpcore.modules.SlownessSnowballModule;
import com.garvira.pvpcore.modules.TNTModule;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The Class Main.
 */
public class Main extends JavaPlugin implements Listener {
	
	/** The main instance. */
	public static Main instance;
	
	/** The use holographic displays. */
	public static boolean useHolographicDisplays;
	
	/** The use protocol. */
	public static boolean useProtocol;

	@Override
	public void onEnable() {
		// Set first because TrashGUI and CombatTagModule schedule repeating tasks against
		// Main.instance in their constructors, and Config.reload also goes through it.
		instance=this;
		
		// Config keeps this plugin in a static field and writes the bundled default config.yml if
		// none exists yet; modules read their switches through those statics, so this has to come
		// before RegisterModules.
		new Config(this);
		// The object is not kept: the inventory lives in the static TrashGUI.inv, and its clearing
		// task runs every tick from here on.
		new TrashGUI();
		
		CheckDependencies();
		RegisterModules();
	}
	
	/**
	 * Checks dependencies.
	 */
	public void CheckDependencies(){
		// The result reflects whether the named plugin is enabled at the moment this plugin
		// enables.
		useHolographicDisplays=Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays");
		useProtocol=Bukkit.getPluginManager().isPluginEnabled("ProtocolLib");
		if(!useHolographicDisplays || !useProtocol){
			System.out.println("One or more dependencies are not present! Some features will be unavailible.");
		}
	}
	
	/**
	 * Registers modules if dependencies are present.
	 */
	public void RegisterModules(){
		// Registered only when the matching plugin was found, so these listeners are never created
		// without it.
		if(useHolographicDisplays){
			Bukkit.getPluginManager().registerEvents(new DamageHologramModule(), this); //Hologram
		}
		if(useProtocol){
			Bukkit.getPluginManager().registerEvents(new InvisibilityModule(), this); //protocol
		}
		
		// Registered regardless of dependencies; ArrowHiderModule, BowBoostModule and
		// ChatToxicityModule test their Config switches on each event, so registering them does
		// not by itself turn their features on.
		Bukkit.getPluginManager().registerEvents(new ActionBarModule(), this); //ActionBar
		
		Bukkit.getPluginManager().registerEvents(new OldCombatModule(), this); //OldCombat
		
		Bukkit.getPluginManager().registerEvents(new DurabilityModule(), this);
		
		Bukkit.getPluginManager().registerEvents(new InstantRespawnModule(), this);
		
		Bukkit.getPluginManager().registerEvents(new InstantVoidModule(), this); //InstantVoid
		
		Bukkit.getPluginManager().registerEvents(new ChatToxicityModule(), this);
		
		Bukkit.getPluginManager().registerEvents(new AutoArmorEquipModule(), this);
		
		Bukkit.getPluginManager().registerEvents(new TNTModule(), this);
		
		Bukkit.getPluginManager().registerEvents(new CombatTagModule(), this); //CombatLogoutPrevention
		
		Bukkit.getPluginManager().registerEvents(new ArrowHiderModule(), this); //HideArrowsInBody
		
		Bukkit.getPluginManager().registerEvents(new BowBoostModule(), this); //BowBoostingPrevention
		
		Bukkit.getPluginManager().registerEvents(new DeathMessageModule(), this); //DeathMessages
		
		Bukkit.getPluginManager().registerEvents(new DeathXPModule(), this); //DeathXP
		
		Bukkit.getPluginManager().registerEvents(new MilestoneModule(), this); //Milestones
		
		Bukkit.getPluginManager().registerEvents(new SlownessSnowballModule(), this);
		
		Bukkit.getPluginManager().registerEvents(new HungerModule(), this);
		
		Bukkit.getPluginManager().registerEvents(new FireChargeModule(), this);
		
		Bukkit.getPluginManager().registerEvents(new BloodModule(), this); //Blood
		
		Bukkit.getPluginManager().registerEvents(new NoFallDamageModule(), this); //NoFallDamage
		
		Bukkit.getPluginManager().registerEvents(new CollisionModule(), this); //DisablePlayerCollisions
		
		//Commands module is special.
		CommandModule commands=new CommandModule();
		// One CommandModule instance receives all eight commands; getCommand returns null for a
		// name not declared in plugin.yml, so each name here needs a matching entry there.
		getCommand("heal").setExecutor(commands);
		getCommand("echest").setExecutor(commands);
		getCommand("trash").setExecutor(commands);
		getCommand("stats").setExecutor(commands);
		getCommand("voidworld").setExecutor(commands);
		getCommand("report").setExecutor(commands);
		getCommand("reports").setExecutor(commands);
		getCommand("pvpcorereload").setExecutor(commands);
	}
}
