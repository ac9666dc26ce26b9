// Stand-in for Bukkit's EntityType (not the real list): the entities the plug-in spawns or drops.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND(ArmorStand.class), DROPPED_ITEM(Item.class), EXPERIENCE_ORB(ExperienceOrb.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
