// Stand-in for Bukkit's ExperienceOrb (not the real one): an entity holding experience.
package org.bukkit.entity;

public class ExperienceOrb extends Entity {

	private int experience;

	public void setExperience(int experience) {
		this.experience = experience;
	}

	@Override
	protected String describe() {
		return String.valueOf(experience);
	}
}
