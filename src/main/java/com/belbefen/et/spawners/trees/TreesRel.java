/*
 * Rebuilds, from the trees file, a map from each tree key to its seed-type id, and reads
 * ground-delay, the number of seconds onDropItem waits before checking a dropped item.
 */
package com.belbefen.et.spawners.trees;

import com.belbefen.et.factory.Factory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class TreesRel {

	public static Map<String, Integer> trees = new HashMap<String, Integer>();
	public static int grounddelay;

	public static void getTrees() {

		// Clearing first drops trees removed from the config; if the trees section is missing, the
		// caught exception leaves the map empty.
		trees.clear();

		try {
			ConfigurationSection cs = Factory.treesFile.getConfigurationSection("trees");

			for (String s : cs.getKeys(false)) {
				if (Factory.treesFile.getString("trees." + s + ".seed-type") != null) {
					trees.put(s, Factory.treesFile.getInt("trees." + s + ".seed-type"));
				}
			}

			if (Factory.treesFile.getInt("ground-delay") + "" != null) {
				grounddelay = Factory.treesFile.getInt("ground-delay");
			} else {
				grounddelay = 3;
			}

		} catch (Exception ex) {
		}
	}
}
