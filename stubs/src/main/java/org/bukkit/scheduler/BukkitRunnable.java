// Stand-in for Bukkit's BukkitRunnable (not the real API): a task on the stand-in scheduler, which it can cancel from inside.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	long next;
	long period;
	boolean cancelled;

	public void runTaskLater(Plugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		this.period = period;
		plugin.getServer().getScheduler().schedule(this, delay);
	}

	public void cancel() {
		cancelled = true;
	}
}
