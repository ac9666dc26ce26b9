/*
 * Opens a 27-slot admin menu for players holding elementaltrees.admin or op, and handles clicks in
 * that menu. The menu shows a stats item and a delete item, and both take their tree counts from
 * the saved tree records. Clicks are matched by the menu title and always cancelled, and clicking
 * the barrier clears every stored record through SaveTree.SetTrees.
 */
package com.belbefen.et.command;

import com.belbefen.et.ElementalTrees;
import com.belbefen.et.factory.Factory;
import com.belbefen.et.factory.extra.SaveTree;
import com.belbefen.et.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Command implements CommandExecutor, Listener {
    
    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {

        if (sender instanceof Player) {
            if (label.equals("elementaltrees")) {
                // Returning false when permission is missing lets Bukkit send the command's usage
                // text.
                if(sender.hasPermission("elementaltrees.admin") || sender.isOp()) {
                    Inventory inv = Bukkit.createInventory(null, 27, "§c§lElemental Trees - ADMIN");

                    // Each saved record ends in ';', so splitting with limit -1 and subtracting
                    // one counts records: "a#1;b#2;" splits into three parts, giving 2, and an
                    // empty file gives 0.
                    ItemStack stats = new ItemBuilder(Material.PAPER)
                            .amount(1)
                            .name("§e§lPlugin Stats")
                            .lore("")
                            .lore("§aLive Trees: §7" + (SaveTree.GetTrees().split(";", -1).length - 1))
                            .lore("§aVersion: §7" + ElementalTrees.plugin.getDescription().getVersion())
                            .lore("§aAuthor: §7" + ElementalTrees.plugin.getDescription().getAuthors().get(0))
                            .lore("")
                            .build();
                    // Slots 11 and 15 both sit in the middle row of the 3x9 grid.
                    inv.setItem(11, stats);

                    ItemStack deltrees = new ItemBuilder(Material.BARRIER)
                            .amount(1)
                            .name("§c§lDelete All Trees")
                            .lore("")
                            .lore("§7Delete all live trees, §8" + (SaveTree.GetTrees().split(";", -1).length - 1))
                            .lore("§7elemental trees alive.")
                            .lore("")
                            .build();
                    inv.setItem(15, deltrees);

                    ((Player) sender).openInventory(inv);
                    ((Player) sender).playSound(((Player) sender).getLocation(), Sound.NOTE_PIANO, 10, 1);
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            sender.sendMessage(format(Factory.treesFile.getString("messages.prefix") + " §7You cannot run this command in console."));
            return false;
        }

        return false;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        try {
            // The menu is recognised only by its title text, so any inventory whose name contains
            // it is handled the same way.
            if(e.getInventory().getName().contains("§c§lElemental Trees - ADMIN")) {
                // Cancelling first stops items from being taken out of or placed into the menu,
                // even if the checks below do not match.
                e.setCancelled(true);
                // Raw slots below the menu size belong to the top inventory, so clicks in the
                // player's own inventory do nothing further.
                if(e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType() != null) {
                    if(e.getCurrentItem().getType() == Material.PAPER) {
                        e.getWhoClicked().closeInventory();
                    }
                    if(e.getCurrentItem().getType() == Material.BARRIER) {
                        e.getWhoClicked().closeInventory();
                        e.getWhoClicked().sendMessage(Factory.treesFile.getString("messages.prefix").replaceAll("&", "§") + " §7All live elemental trees are remove!");
                        ((Player)e.getWhoClicked()).playSound(e.getWhoClicked().getLocation(), Sound.LEVEL_UP, 10, 1);
                        deleteAllTrees();
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Overwrites the database with an empty string, which removes every record and resets the menu
     * counts to 0.
     */
    public void deleteAllTrees() {
        SaveTree.SetTrees("");
    }

    public String format(String s) {
        return s.replaceAll("&", "§");
    }
}
