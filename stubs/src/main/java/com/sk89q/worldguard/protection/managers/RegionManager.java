// Stand-in for WorldGuard's RegionManager (not the real one): the cuboid regions of a world, each its lowest and highest block.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.BukkitUtil;
import com.sk89q.worldguard.protection.ApplicableRegionSet;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class RegionManager {

	private final List<Vector[]> regions = new ArrayList<Vector[]>();

	/**
	 * WorldGuard's addRegion takes a ProtectedRegion; here it is a bare cuboid, matched only when
	 * min is the lower corner.
	 */
	public void addRegion(Vector min, Vector max) {
		regions.add(new Vector[] { min, max });
	}

	public ApplicableRegionSet getApplicableRegions(Vector point) {
		List<Vector[]> holding = new ArrayList<Vector[]>();
		for (Vector[] region : regions) {
			if (within(point.getX(), region[0].getX(), region[1].getX()) && within(point.getY(), region[0].getY(), region[1].getY())
					&& within(point.getZ(), region[0].getZ(), region[1].getZ())) {
				holding.add(region);
			}
		}
		return new ApplicableRegionSet(holding);
	}

	public ApplicableRegionSet getApplicableRegions(Location location) {
		return getApplicableRegions(BukkitUtil.toVector(location));
	}

	private static boolean within(double value, double min, double max) {
		return Math.floor(value) >= min && Math.floor(value) <= max;
	}
}
