// Stand-in for Bukkit's Item (not the real one): an item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private ItemStack itemStack;

	public ItemStack getItemStack() {
		return itemStack;
	}

	public void setItemStack(ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	@Override
	protected String describe() {
		return itemStack.getType().toString();
	}
}
