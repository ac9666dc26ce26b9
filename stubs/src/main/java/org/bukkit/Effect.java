// Stand-in for Bukkit's Effect (not the real list): the 1.8 effects the plug-in plays; effects do nothing here.
package org.bukkit;

public enum Effect {
	CLOUD, FIREWORKS_SPARK, MOBSPAWNER_FLAMES, PARTICLE_SMOKE
}
