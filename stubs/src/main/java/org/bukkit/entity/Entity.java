// Stand-in for a Bukkit entity (not the real one): a thing in a world until it is removed.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

	private Location location;
	private String customName;
	private boolean removed;

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public void remove() {
		removed = true;
		location.getWorld().getEntities().remove(this);
	}

	public boolean isValid() {
		return !removed;
	}

	public boolean isDead() {
		return removed;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	/**
	 * Ignored here, unlike Bukkit, where it shows or hides the name; describe returns the name
	 * regardless.
	 */
	public void setCustomNameVisible(boolean visible) {
	}

	public EntityType getType() {
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass() == getClass()) {
				return type;
			}
		}
		return null;
	}

	protected String describe() {
		return customName;
	}

	@Override
	public String toString() {
		return getType() + " " + location.getX() + " " + location.getY() + " " + location.getZ() + " " + describe();
	}
}
