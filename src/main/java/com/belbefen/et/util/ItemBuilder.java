/*
 * Builds one ItemStack through chained calls. Amount and name are written into the stack at once,
 * while lore lines are gathered in call order and written only by build.
 */
package com.belbefen.et.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	private ItemStack item;
	private List<String> lore = new ArrayList<String>();

	public ItemBuilder(Material material) {
		item = new ItemStack(material);
	}

	public ItemBuilder amount(int amount) {
		item.setAmount(amount);
		return this;
	}

	public ItemBuilder name(String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return this;
	}

	public ItemBuilder lore(String line) {
		lore.add(line);
		return this;
	}

	/**
	 * Each call returns the same stack object, so a second build hands back that stack again with
	 * the lore written once more.
	 */
	public ItemStack build() {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
