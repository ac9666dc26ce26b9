// Stand-in for Bukkit's JavaPlugin (not the real API): all of it lives in the stand-in Plugin.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public class JavaPlugin extends Plugin {
}
