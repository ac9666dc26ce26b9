/*
 * Wraps calls into two optional plugins, WorldGuard and Essentials, and checks that each is loaded
 * before using it. wgRegionHook decides whether a location may be used. If WorldGuard is missing,
 * the answer is yes. If its version string contains none of 6.0 through 6.4, the answer is no and
 * a console notice is sent. Otherwise WG_6_0 decides, but only when the world-guard config flag is
 * on. addEssentialsMoney deposits into a player's Essentials balance. Everything depends on
 * Listen.plugin having been set.
 */
package com.belbefen.et.spawners.build;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.BukkitUtil;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.belbefen.et.ElementalTrees;
import com.belbefen.et.factory.Factory;
import com.belbefen.et.spawners.Listen;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Hook {
	
	/**
	 * For example, version "6.1.2" contains "6.1" and proceeds to the config check, while "5.9" or
	 * "7.0" returns false after the console notice. With the world-guard flag off, any matching
	 * version returns true without consulting regions.
	 */
	public static boolean wgRegionHook(Location location) {
		if(Listen.plugin.getServer().getPluginManager().getPlugin("WorldGuard") != null) {
			if(!Listen.plugin.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().contains("6.0") &&
					!Listen.plugin.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().contains("6.1") &&
					!Listen.plugin.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().contains("6.2") &&
					!Listen.plugin.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().contains("6.3") &&
					!Listen.plugin.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().contains("6.4")) {
				Listen.plugin.getServer().getConsoleSender().sendMessage(format(Factory.treesFile.getString("messages.prefix") + " §7Plugin not compatible with §6WorldGuard§7 5.0 versions."));
				return false;
			}else {
				if(Factory.configFile.getBoolean("world-guard")) {
					if(WG_6_0(location)) {
						return true;
					}else {
						return false;
					}
				}else {
					return true;
				}
			}
		}else {
			return true;
		}
	}
	
	/**
	 * Returns true when the world has no region manager, or when no region covers the point.
	 * Otherwise it returns false, so a location inside any region at all is refused.
	 */
	public static boolean WG_6_0(Location location) {
		WorldGuardPlugin worldGuard = getWorldGuard();
		Vector pt = BukkitUtil.toVector(location);
		RegionManager regionManager = worldGuard.getRegionManager(location.getWorld());
		// A world with no region data is treated as unprotected.
		if (regionManager == null) {
			return true;
		}
		ApplicableRegionSet set = regionManager.getApplicableRegions(pt);
	    // Both paths inside this branch return true, so the config flag does not change the result
	    // here.
	    if ((set.size() == 0)) {
	    	if(Factory.configFile.getBoolean("world-guard")) {
	    		return true;
	    	}
	      return true;
	    }else {
	    	return false;
	    }
	}
	
	/**
	 * Returns true only when the world has no region manager or no applicable regions and the
	 * world-guard flag is on. Every other case gives false.
	 */
	public static boolean WG_5_0(Location location) {
		   WorldGuardPlugin WGP = (WorldGuardPlugin) ElementalTrees.plugin.getServer().getPluginManager().getPlugin("WorldGuard");
		    if (WGP.getRegionManager(location.getWorld()) == null || WGP.getRegionManager(location.getWorld()).getApplicableRegions(location).size() == 0) {
		    	if(Factory.configFile.getBoolean("world-guard")) {
		    		return true;
		    	}else {
			      return false;
		    	}
		    }
		    return false;
	}
	
	/**
	 * Does nothing when Essentials is not loaded. Otherwise it adds the amount to the player's
	 * balance, looked up by player name. A missing account, or a refused negative balance, is
	 * caught and ignored, so the caller gets no signal of failure.
	 */
	public static void addEssentialsMoney(Player player, int quantity) {
		if(Listen.plugin.getServer().getPluginManager().getPlugin("Essentials") != null) {
			try {
				Economy.add(player.getName(), quantity);
			} catch (NoLoanPermittedException e) {
				return;
			} catch (UserDoesNotExistException e) {
				return;
			}
			 
		}
	}
	
	  /**
	   * Returns null if WorldGuard is absent or if the plugin registered under that name is not a
	   * WorldGuardPlugin.
	   */
	  private static WorldGuardPlugin getWorldGuard() {
		    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
		 
		    if ((plugin == null) || (!(plugin instanceof WorldGuardPlugin))) {
		      return null;
		    }
		    return (WorldGuardPlugin) plugin;
		  }
	
	/**
	 * Same '&' to '§' conversion as Build.format, used here for the console notice.
	 */
	public static String format(String s) { return s.replaceAll("&", "§");}
}
