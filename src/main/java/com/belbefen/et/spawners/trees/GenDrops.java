/*
 * Schedules a repeating task that may drop an item at a stored tree's location; it first runs
 * after 50 ticks and then every 50 ticks. Each pass splits the saved tree data from SaveTree into
 * ;-separated records. A record containing Location holds _-separated location strings before a #
 * and a material id after it. For each such record, a roll against drop-chance decides whether to
 * drop, then one location is picked at random, parsed into block coordinates, decorated with
 * particles and given the item.
 */
package com.belbefen.et.spawners.trees;

import com.belbefen.et.ElementalTrees;
import com.belbefen.et.factory.Factory;
import com.belbefen.et.factory.extra.SaveTree;
import com.belbefen.et.util.RangeInt;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class GenDrops {

	public static void runDrops(Plugin plugin) {

		new BukkitRunnable() {
			@Override
			public void run() {

				try {
					RangeInt ri = new RangeInt();
					String[] rel = SaveTree.GetTrees().split(";");

					if (rel != null) {
						if (rel[0] != null) {
							if (rel[0] != "") {
							} else {
								return;
							}
						} else {
							return;
						}
					} else {
						return;
					}

						// An exception in any record is caught outside this loop, which ends the
						// pass and skips all later records until the next run.
						for (int i = 0; i < rel.length; i++) {
							if (rel[i] != null) {
								if (rel[i] != "") {

									if (rel[i].contains("Location")) {

										/**************************************************** Parse Drop Data ********************************************************/

										String drop = rel[i].split("#")[1];

										/**************************************************** Drop Chance ********************************************************/

										if (ri.getRandomInt(1, 100) <= (Factory.treesFile.getInt("drop-chance"))) {
										} else {
											// A record drops only when the roll from
											// getRandomInt(1, 100) is at most the configured
											// drop-chance.
											continue;
										}

										/********************************************************* Random Tree Location **************************************************************/

										String s = rel[i].split("#")[0].split("_")[ri.getRandomInt(0, 30)];

										/******************************************************* Parse Tree Value **************************************************************/

										World w = ElementalTrees.plugin.getServer().getWorld(s.substring(s.indexOf("name=") + 5, s.lastIndexOf("},x")));
										// The world name lies between name= and the last },x, and
										// each coordinate lies between its key and the next field;
										// the int cast truncates toward zero, so x=-3.7 gives -3.
										int x = (int) Double.parseDouble(s.substring(s.indexOf("x=") + 2, s.indexOf(",y")));
										int y = (int) Double.parseDouble(s.substring(s.indexOf("y=") + 2, s.indexOf(",z")));
										int z = (int) Double.parseDouble(s.substring(s.indexOf("z=") + 2, s.indexOf(",p")));

										Location l = new Location(w, x, y, z);

										/******************************************************* Play Particle Effects **************************************************************/

										l.getWorld().playEffect(l, Effect.PARTICLE_SMOKE, 1, 1);
										l.getWorld().playEffect(l, Effect.FIREWORKS_SPARK, 20);
										l.getWorld().spigot().playEffect(l, Effect.MOBSPAWNER_FLAMES, 1, 1, 1F, 1F, 1F, 1F, 5, 4);
										l.getWorld().spigot().playEffect(l, Effect.FIREWORKS_SPARK, 1, 1, 1F, 1F, 1F, 1F, 10, 4);
										l.getWorld().spigot().playEffect(l, Effect.PARTICLE_SMOKE, 1, 1, 1F, 1F, 1F, 1F, 5, 4);

										/******************************************************* Drop Item At Random Tree Location **************************************************************/

										ItemStack is = new ItemStack(Material.getMaterial(Integer.parseInt(drop)));
										l.getWorld().dropItem(l, is);
									}
								}
							}
						}
				} catch (Exception e) {
				}
			}
		}.runTaskTimer(plugin, 50, 50);
	}
}
