// Stand-in for the Bukkit API's Bukkit class: no Bukkit server can be had here (see README).
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static String version;
	static PluginManager pluginManager;

	private Bukkit() {
	}

	public static String getBukkitVersion() {
		return version;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit rejects sizes not a multiple of 9; this stub takes any.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	/** Runs the command through the enabled plugin whose plugin.yml declares it. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (Plugin plugin : pluginManager.getPlugins()) {
			if (plugin.isEnabled() && plugin.getDescription().getCommands().containsKey(words[0])) {
				return plugin.onCommand(sender, new Command() {
				}, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}
}
