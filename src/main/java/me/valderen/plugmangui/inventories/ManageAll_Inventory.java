package me.valderen.plugmangui.inventories;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Builds the menu that acts on every plugin at once: the single-plugin menu's items named "All",
 * and a dump of all plugins.
 */
public class ManageAll_Inventory {
	//me.valderen.plugmangui.inventories.ManageAll_Inventory.openGUI(<player>)

	public static void openGUI(Player player) {
		// Listeners knows this menu by "Managing: " together with "All Plugins" in the title.
		Inventory i = ManageSingular_Inventory.menu(player, "&8Managing: &0All Plugins", "All");
		// menu leaves slot 7 free; only this menu fills it, so the single-plugin menu has no dump
		// item.
		i.setItem(7, ManageSingular_Inventory.item(Material.BUCKET, 0, "&7Dump All"));
		player.openInventory(i);
	}
}
