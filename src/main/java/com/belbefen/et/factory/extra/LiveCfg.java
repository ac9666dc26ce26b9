/*
 * Schedules a repeating task that reloads trees.yml and config.yml into Factory's static fields,
 * then calls TreesRel.getTrees(). Because live-edit is reread on each run, setting it to false in
 * config.yml cancels the task.
 */
package com.belbefen.et.factory.extra;

import com.belbefen.et.ElementalTrees;
import com.belbefen.et.factory.Factory;
import com.belbefen.et.spawners.trees.TreesRel;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class LiveCfg {

    public static void runLiveCfg(Plugin plugin) {
        BukkitRunnable Task = new BukkitRunnable() {

            @Override
            public void run() {
                if(Factory.configFile.getBoolean("live-edit")) {
                    try {
                        File TREES = new File(plugin.getDataFolder(), "trees.yml");
                        Factory.treesFile = YamlConfiguration.loadConfiguration(TREES);
                        File CONFIG = new File(plugin.getDataFolder(), "config.yml");
                        Factory.configFile = YamlConfiguration.loadConfiguration(CONFIG);
                        TreesRel.getTrees();
                    } catch (Exception ex) {
                        // An exception skips only this run; the timer keeps firing.
                        return;
                    }
                } else {
                    cancel();
                }
            }
        };
        // The first run comes after 20 ticks and then every 20 ticks, about once a second at 20
        // ticks per second.
        Task.runTaskTimer(ElementalTrees.plugin, 20, 20);
    }

}
