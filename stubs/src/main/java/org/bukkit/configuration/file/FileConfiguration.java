// Stand-in for Bukkit's FileConfiguration (not the real API): a configuration read from a file.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {

	public FileConfiguration(Map<?, ?> values) {
		super(values);
	}
}
