// Stand-in for WorldGuard's ApplicableRegionSet (not the real one): the regions that hold a point.
package com.sk89q.worldguard.protection;

import com.sk89q.worldedit.Vector;

import java.util.List;

public class ApplicableRegionSet {

	private final List<Vector[]> regions;

	public ApplicableRegionSet(List<Vector[]> regions) {
		this.regions = regions;
	}

	public int size() {
		return regions.size();
	}
}
