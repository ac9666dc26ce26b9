/*
 * Plugin entry point: onEnable keeps the instance in a static field, loads files through Factory,
 * starts tree setup, the drop task, command handling and listeners, then logs a start message.
 */
package com.belbefen.et;

import com.belbefen.et.command.Command;
import com.belbefen.et.factory.Factory;
import com.belbefen.et.spawners.Listen;
import com.belbefen.et.spawners.trees.GenDrops;
import com.belbefen.et.spawners.trees.TreesRel;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ElementalTrees extends JavaPlugin {

    public static Plugin plugin;

    @Override
    public void onEnable() {
        plugin = this;
        // Must run before the start message below, which reads its prefix from Factory.treesFile.
        Factory.build(plugin);
        startImplement();
        Listen.ListenAll(plugin);
        plugin.getServer().getConsoleSender().sendMessage(format(Factory.treesFile.getString("messages.prefix") + " §7Plugin has been started successfully. §aVersion: §8" + plugin.getDescription().getVersion()));
    }

    @Override
    public void onDisable() {
        plugin = null;
    }

    public void startImplement() {
        TreesRel.getTrees();
        GenDrops.runDrops(plugin);
        this.getCommand("elementaltrees").setExecutor(new Command());
    }

    /**
     * Turns & colour codes into § codes; for example "&aHi" becomes "§aHi".
     */
    public String format(String s) {
        return s.replaceAll("&", "§");
    }
}
