// Stand-in for Bukkit's PlayerInteractEvent (not the real API): a player right-clicks a block, unless a handler cancels it.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event implements Cancellable {

	private final Block clickedBlock;
	private boolean cancelled;

	/**
	 * Bukkit's constructor also takes the player, action, item and face.
	 */
	public PlayerInteractEvent(Block clickedBlock) {
		this.clickedBlock = clickedBlock;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
