/*
 * Turns a break of any block held in Build.temp_sapling into a plain removal: the normal break is
 * cancelled, then the block is set to air, which drops no items.
 */
package com.belbefen.et.spawners.listeners;

import com.belbefen.et.spawners.build.Build;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class onBlockBreak implements Listener {
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (Build.temp_sapling.contains(e.getBlock())) {
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
		}
	}
}
