// Stand-in for Bukkit's ArmorStand (not the real one): here only a labelled entity.
package org.bukkit.entity;

public class ArmorStand extends Entity {

	/**
	 * Both setters are empty here. Bukkit applies them to the stand.
	 */
	public void setGravity(boolean gravity) {
	}

	public void setVisible(boolean visible) {
	}
}
