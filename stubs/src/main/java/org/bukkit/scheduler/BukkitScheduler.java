// Stand-in for Bukkit's scheduler (not the real one): counts ticks and runs each task when its tick comes.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private long tick;

	public void runTaskLater(Plugin plugin, final Runnable task, long delay) {
		new BukkitRunnable() {
			public void run() {
				task.run();
			}
		}.runTaskLater(plugin, delay);
	}

	void schedule(BukkitRunnable task, long delay) {
		task.next = tick + Math.max(1, delay);
		tasks.add(task);
	}

	/**
	 * Time moves only when this is called in this stub, whereas a Bukkit server advances its
	 * scheduler on every server tick by itself.
	 */
	public void tick() {
		tick++;
		for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
			if (!task.cancelled && task.next <= tick) {
				try {
					task.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
				task.next = tick + task.period;
				task.cancelled |= task.period <= 0;
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
