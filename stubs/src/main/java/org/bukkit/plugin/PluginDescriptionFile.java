// Stand-in for Bukkit's PluginDescriptionFile (not the real API): the values of a plugin.yml.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {

	private final Map<?, ?> values;

	public PluginDescriptionFile(Map<?, ?> values) {
		this.values = values;
	}

	public String getName() {
		return String.valueOf(values.get("name"));
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	public List<String> getAuthors() {
		return Collections.singletonList(String.valueOf(values.get("author")));
	}
}
