package me.valderen.plugmangui.inventories;

import static me.valderen.plugmangui.inventories.PluginList_Inventory.color;

import me.valderen.plugmangui.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the one-row menu for a single plugin: a way back to the list, then enable, disable,
 * reload, restart and check. Listeners turns the clicks into plugman commands.
 */
public class ManageSingular_Inventory {
	//me.valderen.plugmangui.inventories.ManageSingular_Inventory.openGUI(<player>, <pluginname>)

	public static void openGUI(Player player, String pluginname) {
		// "§8Managing: §0" is 14 characters, so Listeners finds the name with substring(14).
		player.openInventory(menu(player, "&8Managing: &0" + pluginname, "Plugin"));
	}

	/**
	 * The items both manage menus share, named for the target: "Enable Plugin", "Enable All" and
	 * so on. Slots 7 and 8 are left for the caller.
	 */
	static Inventory menu(Player player, String title, String target) {
		// Nine slots make one chest row; Bukkit takes only multiples of 9.
		Inventory i = Bukkit.createInventory(player, 9, color(title));
		i.setItem(0, item(Material.BOOK, 0, "&e&lBack to Plugin List"));
		// Newer versions use the flattened material names, older ones use data values
		if (!Main.minecraft1_8 && !Main.minecraft1_9 && !Main.minecraft1_10 && !Main.minecraft1_11 && !Main.minecraft1_12) {
			// Looked up by name, so no constant that only 1.13 and newer define is needed at
			// compile time.
			i.setItem(2, item(Material.getMaterial("LIME_WOOL"), 0, "&aEnable " + target));
			i.setItem(3, item(Material.getMaterial("RED_WOOL"), 0, "&cDisable " + target));
			i.setItem(4, item(Material.getMaterial("ORANGE_WOOL"), 0, "&6Reload " + target));
			i.setItem(5, item(Material.getMaterial("YELLOW_WOOL"), 0, "&eRestart " + target));
			i.setItem(6, item(Material.getMaterial("REDSTONE_TORCH"), 0, "&cCheck " + target));
		} else {
			// The data values give the colours named in the branch above, slot for slot.
			i.setItem(2, item(Material.WOOL, 5, "&aEnable " + target));
			i.setItem(3, item(Material.WOOL, 14, "&cDisable " + target));
			i.setItem(4, item(Material.WOOL, 1, "&6Reload " + target));
			i.setItem(5, item(Material.WOOL, 4, "&eRestart " + target));
			i.setItem(6, item(Material.REDSTONE_TORCH_ON, 0, "&cCheck " + target));
		}
		return i;
	}

	static ItemStack item(Material type, int data, String name) {
		// Amount 1; data is cut to a short and stays 0 for the flattened materials.
		ItemStack stack = new ItemStack(type, 1, (short) data);
		// getItemMeta hands back a copy, so the name reaches the stack only through setItemMeta.
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(color(name));
		stack.setItemMeta(meta);
		return stack;
	}
}
