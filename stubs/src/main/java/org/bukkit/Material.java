// Stand-in for Bukkit's Material (not the real list): the 1.8 blocks and items that the plug-in and its trees.yml name.
package org.bukkit;

public enum Material {
	AIR(0), GRASS(2), SAPLING(6), LOG(17), LEAVES(18), LONG_GRASS(31), BARRIER(166), GOLD_INGOT(266), PAPER(339), BLAZE_ROD(369), GOLD_NUGGET(371), BLAZE_POWDER(377);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
