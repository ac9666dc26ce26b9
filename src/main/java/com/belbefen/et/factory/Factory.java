/*
 * Resolves config.yml, trees.yml and data/trees_database.db in the plugin data folder and copies
 * bundled defaults from the jar for missing files. It loads the two YAML files into public static
 * fields that other classes read. Whether YAML defaults are copied depends only on config.yml
 * existing, and live reloading starts only on the existing-config path when live-edit is true.
 */
package com.belbefen.et.factory;

import com.belbefen.et.factory.extra.LiveCfg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Factory {

    public static Plugin plugin;
    private static File configYmlFile;
    public static FileConfiguration configFile;

    private static File treesYmlFile;
    public static FileConfiguration treesFile;

    private static File treesDbFile;

    public static void build(Plugin pluginInstance) {
        plugin = pluginInstance;

        configYmlFile = new File(plugin.getDataFolder(), "config.yml");
        treesYmlFile = new File(plugin.getDataFolder(), "trees.yml");
        treesDbFile = new File(plugin.getDataFolder(), "data/trees_database.db");

        // A missing config.yml is taken as a first run, and both YAML files are written from the
        // jar, overwriting trees.yml if present.
        if (!configYmlFile.exists()) {
            try {
                configYmlFile.getParentFile().mkdirs();
                treesYmlFile.getParentFile().mkdirs();
                copyFile(plugin.getResource("config.yml"), configYmlFile);
                copyFile(plugin.getResource("trees.yml"), treesYmlFile);
                configFile = YamlConfiguration.loadConfiguration(configYmlFile);
                treesFile = YamlConfiguration.loadConfiguration(treesYmlFile);
            } catch (Exception e) {
                // On failure only this console message is sent, and configFile and treesFile may
                // stay unassigned.
                plugin.getServer().getConsoleSender().sendMessage("§8[§dElementalTrees§8] [ERROR] An ocurred fatal exception #2490, Please contact support.");
            }
        } else {
            configFile = YamlConfiguration.loadConfiguration(configYmlFile);
            treesFile = YamlConfiguration.loadConfiguration(treesYmlFile);
            if(configFile.getBoolean("live-edit")) {
                LiveCfg.runLiveCfg(plugin);
            }
        }

        if(!treesDbFile.exists()) {
            try {
                treesDbFile.getParentFile().mkdirs();
                copyFile(plugin.getResource("trees_database.db"), treesDbFile);
            } catch (Exception e) {
                plugin.getServer().getConsoleSender().sendMessage("§8[§dElementalTrees§8] [ERROR] An ocurred fatal exception #2490, Please contact support.");
            }
        }

    }

    /**
     * Streams the resource into the file 63 bytes at a time and closes both streams; errors are
     * printed and not rethrown, so callers cannot tell a copy failed.
     */
    private static void copyFile(InputStream in, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[63];
            int len;
            while ((len=in.read(buf))>0) {
                out.write(buf,0,len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
