// Stand-in for the Bukkit API's PluginDescriptionFile: what a plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	/**
	 * A missing name, version or main later reads as the text "null" here, while Bukkit's
	 * constructor throws InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	/** "author" first, then "authors". */
	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		List<String> authors = new ArrayList<>();
		if (yaml.containsKey("author")) {
			authors.add(String.valueOf(yaml.get("author")));
		}
		if (yaml.containsKey("authors")) {
			authors.addAll((List<String>) yaml.get("authors"));
		}
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
		return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : commands;
	}
}
