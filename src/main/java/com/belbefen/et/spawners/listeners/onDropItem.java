/*
 * Watches dropped items and, after the configured ground delay, fires a DropSeedEvent for an item
 * whose type id matches a tree's seed-type and that rests on grass inside an allowed region. When
 * the delayed task runs, it re-checks the item's state and reads that tree's section from the
 * trees file. It then flattens the section into the comma-joined slot order that DropSeedEvent's
 * getters expect. Finally it passes the player, the item entity and a location to the event.
 */
package com.belbefen.et.spawners.listeners;

import com.belbefen.et.ElementalTrees;
import com.belbefen.et.factory.Factory;
import com.belbefen.et.spawners.build.Hook;
import com.belbefen.et.spawners.event.DropSeedEvent;
import com.belbefen.et.spawners.trees.TreesRel;
import com.belbefen.et.util.ReUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class onDropItem implements Listener {
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerDropItem(PlayerDropItemEvent e) {

		final Item drop = e.getItemDrop();

		// TreesRel.grounddelay is in seconds, and multiplying by 20 converts it to server ticks,
		// e.g. a delay of 3 runs the check 60 ticks after the drop.
		new BukkitRunnable() {
			@Override
			public void run() {

				// The item may have been removed from the world during the delay; such items are
				// skipped and no event fires.
				if (drop.isValid() && !drop.isDead()) {

					if (TreesRel.trees.containsValue(drop.getItemStack().getTypeId())) {

						// The section path is "trees." plus the key that ReUtil.getKeyFromValue
						// returns for the item's type id in TreesRel.trees.
						ConfigurationSection cs1 = Factory.treesFile.getConfigurationSection("trees." + ReUtil.getKeyFromValue(TreesRel.trees, drop.getItemStack().getTypeId()));

						/******************************************************* Drop Location Settings **************************************************************/
						Location droplocation = drop.getLocation();

						if ((droplocation.add(0D, -1D, 0D).getBlock().getType() == Material.GRASS || droplocation.add(0D, -1D, 0D).getBlock().getType() == Material.LONG_GRASS)
								&& Hook.wgRegionHook(droplocation) == true
								&& e.getItemDrop().getLocation().getBlock().getType() == Material.AIR) {

							/******************************************************* Final Settings **************************************************************/

							String name = cs1.getString("name");
							Integer sapling = cs1.getInt("sapling-subtype");
							Integer seedtype = cs1.getInt("seed-type");
							String leavestype = cs1.getString("leaves-type");
							String basetype = cs1.getString("base-type");
							Boolean gendrop_active = cs1.getBoolean("gen-drop.active");
							Integer gendrop_dropdelay = cs1.getInt("gen-drop.drop-delay");
							Integer gendrop_droptype = cs1.getInt("gen-drop.drop-type");
							Boolean genxp_active = cs1.getBoolean("gen-xp.active");
							Integer genxp_xppertick = cs1.getInt("gen-xp.xp-pertick");
							Integer genxp_xponsucess = cs1.getInt("gen-xp.xp-onsucess");
							Integer addmoney = cs1.getInt("add-money.amount");
							Boolean lighting = cs1.getBoolean("extra.grow-lighting");
							Double growspeed = cs1.getDouble("extra.grow-speed");
							String permission = cs1.getString("extra.permission");

							/******************************************************* Parse Data For ET's Event **************************************************************/

							String rel_csv = name + "," + sapling + "," + seedtype + "," + leavestype + "," + basetype + "," + gendrop_active + "," + gendrop_dropdelay + "," + gendrop_droptype + "," + genxp_active + ","
									+ genxp_xppertick + "," + genxp_xponsucess + "," + addmoney + "," + lighting + "," + growspeed + "," + permission;

							// Splitting relies on no config value containing a comma, since one
							// would shift every later slot and make the event's getters read the
							// wrong positions or fall back to defaults.
							String[] metadata = rel_csv.split(",");

							/******************************************************* Drop Call Event **************************************************************/

							ElementalTrees.plugin.getServer().getPluginManager().callEvent(new DropSeedEvent(e.getPlayer(), metadata, droplocation.add(0D, 1D, 0D), drop));
						}
					}
				}

				cancel();
			}
		}.runTaskLater(ElementalTrees.plugin, 20 * TreesRel.grounddelay);
	}
}
