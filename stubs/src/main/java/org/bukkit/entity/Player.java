// Stand-in for Bukkit's Player (not the real one): a named sender at a place, with its own inventory and the inventory it has open.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {

	private final Location location;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;

	public Player(String name, Location location) {
		super(name, "[" + name + "] ");
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Always true here; Bukkit's answers whether the player is connected.
	 */
	public boolean isOnline() {
		return true;
	}

	/**
	 * Empty here, so no sound is played.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		print("opened " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				StringBuilder line = new StringBuilder("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
				for (String lore : item.getItemMeta().getLore()) {
					line.append(" | ").append(lore);
				}
				Bukkit.getServer().print(line.toString());
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
		print("closed the inventory");
	}
}
