// Stand-in for the server that hosts the plugins: no Bukkit server can be had here, so this starts them and one player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Usage: StandInServer version [plugin jar or class folder ...], then one line at a time on standard input:
 * "click N" clicks slot N of the open inventory, any other line is the player's command.
 */
public final class StandInServer {
	private StandInServer() {
	}

	/** Reports the version, loads the plugins and the /plugman stand-in, enables them in that order and joins one op player. */
	public static StandInPlayer start(String version, String... plugins) {
		Bukkit.version = version;
		Bukkit.pluginManager = new PluginManager();
		List<Plugin> loaded = new ArrayList<>();
		for (String plugin : plugins) {
			loaded.add(Bukkit.pluginManager.loadPlugin(new File(plugin)));
		}
		loaded.add(Bukkit.pluginManager.loadPlugin(new File("stubs/plugman")));
		for (Plugin plugin : loaded) {
			Bukkit.pluginManager.enablePlugin(plugin);
		}
		return new StandInPlayer(true);
	}

	public static void main(String[] args) throws IOException {
		StandInPlayer player = start(args[0], Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (line.startsWith("click ")) {
					player.click(Integer.parseInt(line.substring(6).trim()));
				} else {
					player.performCommand(line.startsWith("/") ? line.substring(1) : line);
				}
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
			for (String message : player.messages) {
				System.out.println("message: " + message);
			}
			player.messages.clear();
			if (player.menu == null) {
				System.out.println("no inventory open");
				continue;
			}
			Inventory inventory = player.menu.getTopInventory();
			System.out.println("inventory: " + inventory.getTitle());
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					List<String> lore = item.getItemMeta().getLore();
					System.out.println("  " + slot + " " + item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName() + (lore == null ? "" : " " + lore));
				}
			}
		}
	}
}
