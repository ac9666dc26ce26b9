// Stand-in for Bukkit's InventoryClickEvent (not the real API): a player clicks a raw slot of the inventory it has open,
// or past its size a slot of its own inventory; unless a handler cancels it, the item is taken out.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private boolean cancelled;

	/**
	 * Bukkit's event is built from a view, a slot type and a click; this one takes only a player
	 * and a raw slot.
	 */
	public InventoryClickEvent(Player whoClicked, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = whoClicked.getOpenInventory();
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return rawSlot < inventory.getSize() ? inventory.getItem(rawSlot) : whoClicked.getInventory().getItem(rawSlot - inventory.getSize());
	}

	public void setCurrentItem(ItemStack item) {
		if (rawSlot < inventory.getSize()) {
			inventory.setItem(rawSlot, item);
		} else {
			whoClicked.getInventory().setItem(rawSlot - inventory.getSize(), item);
		}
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
