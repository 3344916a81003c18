// Stand-in for the Bukkit API's PluginManager: loads, enables and disables plugins and passes events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	/** Loads the plugin in a jar or class folder from its plugin.yml, as a server does from its plugins folder. */
	public Plugin loadPlugin(File file) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
			URL yml = loader.findResource("plugin.yml");
			if (yml == null) {
				throw new IllegalArgumentException(file + " holds no plugin.yml");
			}
			PluginDescriptionFile description;
			try (InputStream in = yml.openStream()) {
				description = new PluginDescriptionFile(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
			plugin.init(description);
			plugins.add(plugin);
			return plugin;
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalArgumentException("Could not load " + file, e);
		}
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	/** Its listeners go with it, as they do on a server. */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		listeners.values().removeIf(owner -> owner == plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// No enabled check; Bukkit throws if the plugin is not enabled.
		listeners.put(listener, plugin);
	}

	/** Calls each registered @EventHandler method that takes this kind of event. */
	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// Handler exceptions propagate here; Bukkit logs them and goes on.
						throw new IllegalStateException(e instanceof InvocationTargetException ? e.getCause() : e);
					}
				}
			}
		}
	}
}
