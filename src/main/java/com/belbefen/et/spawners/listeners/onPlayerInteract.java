/*
 * Cancels any player interaction whose clicked block is held in Build.temp_sapling, so clicking
 * those blocks has no effect.
 */
package com.belbefen.et.spawners.listeners;

import com.belbefen.et.spawners.build.Build;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class onPlayerInteract implements Listener {
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (Build.temp_sapling.contains(e.getClickedBlock())) {
			e.setCancelled(true);
		}
	}
}
