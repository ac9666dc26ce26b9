// Stand-in for Bukkit's YamlConfiguration (not the real API): a YAML file read with SnakeYAML; empty when unreadable.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public YamlConfiguration(Map<?, ?> values) {
		super(values);
	}

	/**
	 * A null file gives an empty configuration here. Bukkit throws.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			Map<?, ?> values = new Yaml().load(in);
			return new YamlConfiguration(values == null ? Collections.emptyMap() : values);
		} catch (Exception e) {
			return new YamlConfiguration(Collections.emptyMap());
		}
	}
}
