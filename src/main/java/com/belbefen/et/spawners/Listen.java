/*
 * Stores the plugin handle in a static field and registers five event listeners with the server's
 * plugin manager, including the seed-handling Build listener and the Command listener. Hook reads
 * the stored handle, so ListenAll must run before any Hook method is called.
 */
package com.belbefen.et.spawners;

import com.belbefen.et.command.Command;
import com.belbefen.et.spawners.build.Build;
import com.belbefen.et.spawners.listeners.onBlockBreak;
import com.belbefen.et.spawners.listeners.onDropItem;
import com.belbefen.et.spawners.listeners.onPlayerInteract;

import org.bukkit.plugin.Plugin;

public class Listen {
	
	/**
	 * Set only by ListenAll; Hook reads it to look up other plugins, so it is null until ListenAll
	 * has run.
	 */
	public static Plugin plugin;
	
	/**
	 * Each listener is registered once per call, so calling this twice would register duplicate
	 * handlers.
	 */
	public static void ListenAll(Plugin pl) {
		plugin = pl;
		plugin.getServer().getPluginManager().registerEvents(new onDropItem(), plugin);
		plugin.getServer().getPluginManager().registerEvents(new onBlockBreak(), plugin);
		plugin.getServer().getPluginManager().registerEvents(new onPlayerInteract(), plugin);
		plugin.getServer().getPluginManager().registerEvents(new Build(), plugin);
		plugin.getServer().getPluginManager().registerEvents(new Command(), plugin);
	}
	
}
