/*
 * Turns clicks in the plugin-manager chest windows into navigation between those windows or into
 * plugman commands that the clicking player runs. One handler splits on the version flags in Main.
 * On newer servers it reads the view title and tells actions apart by coloured wool materials. On
 * 1.8 to 1.12 it reads the top inventory's title and uses plain WOOL, where only the display name
 * tells the actions apart. Each window kind is recognised by substrings of its title, and clicks
 * in it are cancelled. The clicked item's material and display name then pick the action, and the
 * single-plugin window gets its plugin name back from its own title.
 */
package me.valderen.plugmangui.listeners;

import me.valderen.plugmangui.Main;
import me.valderen.plugmangui.inventories.ManageAll_Inventory;
import me.valderen.plugmangui.inventories.ManageSingular_Inventory;
import me.valderen.plugmangui.inventories.PluginList_Inventory;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit listener that holds no state; every decision is taken from the open window's title and
 * the clicked item at the moment of the click.
 */
public class Listeners implements Listener {

    /**
     * Runs for every inventory click on the server, so the title checks below are what limit it to
     * this plugin's windows.
     */
    @EventHandler
    public void onClick(final InventoryClickEvent e)
    {
        // Players without the permission get no handling at all: their clicks are not cancelled
        // and nothing opens or runs.
        if (!e.getWhoClicked().hasPermission("plugmangui.open"))
        {
            return;
        }

        // Newer servers use flattened material names; 1.8 - 1.12 use the legacy ones below
        if (!Main.minecraft1_8 && !Main.minecraft1_9 && !Main.minecraft1_10 && !Main.minecraft1_11 && !Main.minecraft1_12) {

            // The cast assumes the clicker is a Player.
            Player p = (Player) e.getWhoClicked();
            // A null current item, such as a click on an empty slot, returns before any
            // cancellation, so such clicks are left as they were.
            if (e.getInventory() == null || e.getCurrentItem() == null) {
                return;
            }

            final ItemStack clicked = e.getCurrentItem();

            // The plugin list page is recognised only when its title holds both "Plugins [" and "]
            // ["; cancelling stops the player taking the icons out.
            if (e.getWhoClicked().getOpenInventory().getTitle().contains("Plugins [") && p.getOpenInventory().getTitle().contains("] [")) {
                e.setCancelled(true);

                // Every loaded plugin is compared with the icon's stripped name, and the one whose
                // name matches exactly opens its own management window.
                for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {

                    // Enabled and disabled plugins may show either wool colour, so both are
                    // accepted; the materials are looked up by name rather than by constant.
                    if (clicked.getType() == Material.getMaterial("LIME_WOOL") || clicked.getType() == Material.getMaterial("RED_WOOL")) {
                        // The display name is the plugin's name behind its colour codes.
                        if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals(plugin.getName())) {
                            openPluginManager(p, plugin.getName());
                        }
                    }
                }

                // The daylight detector on the list page opens the all-plugins window when its
                // name holds "Manage All Plugins".
                if (clicked.getType() == (Material.DAYLIGHT_DETECTOR)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Manage All Plugins")) {
                        ManageAll_Inventory.openGUI(p);
                    }
                }
            }

            // The title is read again here, so if the list branch above has just opened a
            // management window, this same click is tested against the new title. Only an item
            // whose name also holds an action label would run anything. The single & evaluates
            // both sides but gives the same result as &&.
            if (p.getOpenInventory().getTitle().contains("Managing: ") & !p.getOpenInventory().getTitle().contains("All Plugins")) {

                e.setCancelled(true);
                // The plugin name follows the fixed title prefix
                String plname = p.getOpenInventory().getTitle().substring(14);

                // The book returns to the plugin list without closing the window first; opening
                // the new window replaces it.
                if (clicked.getType() == (Material.BOOK)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Back to Plugin List")) {
                        PluginList_Inventory.openGUI(p);
                    }
                }

                if (clicked.getType() == Material.getMaterial("LIME_WOOL")) {
                    if (clicked.getItemMeta().getDisplayName().contains("Enable Plugin")) {
                        // Each action closes the window first, then runs the command as if the
                        // player had typed it, so the player's own permissions for plugman decide
                        // whether it succeeds.
                        p.closeInventory();
                        p.performCommand("plugman enable " + plname);
                    }
                }

                if (clicked.getType() == Material.getMaterial("RED_WOOL")) {
                    if (clicked.getItemMeta().getDisplayName().contains("Disable Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman disable " + plname);
                    }
                }

                if (clicked.getType() == Material.getMaterial("ORANGE_WOOL")) {
                    if (clicked.getItemMeta().getDisplayName().contains("Reload Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman reload " + plname);
                    }
                }

                if (clicked.getType() == Material.getMaterial("YELLOW_WOOL")) {
                    if (clicked.getItemMeta().getDisplayName().contains("Restart Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman restart " + plname);
                    }
                }

                if (clicked.getType() == Material.getMaterial("REDSTONE_TORCH")) {
                    if (clicked.getItemMeta().getDisplayName().contains("Check Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman check " + plname);
                    }
                }
            }

            // In the all-plugins window the same materials act on every plugin by passing "all" in
            // place of a plugin name.
            if (p.getOpenInventory().getTitle().contains("Managing: ") && p.getOpenInventory().getTitle().contains("All Plugins")) {

                e.setCancelled(true);

                if (clicked.getType() == (Material.BOOK)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Back to Plugin List")) {
                        PluginList_Inventory.openGUI(p);
                    }
                }

                if (clicked.getType() == (Material.getMaterial("LIME_WOOL"))) {
                    if (clicked.getItemMeta().getDisplayName().contains("Enable All")) {
                        p.closeInventory();
                        p.performCommand("plugman enable all");
                    }
                }

                if (clicked.getType() == (Material.getMaterial("RED_WOOL"))) {
                    if (clicked.getItemMeta().getDisplayName().contains("Disable All")) {
                        p.closeInventory();
                        p.performCommand("plugman disable all");
                    }
                }

                if (clicked.getType() == (Material.getMaterial("ORANGE_WOOL"))) {
                    if (clicked.getItemMeta().getDisplayName().contains("Reload All")) {
                        p.closeInventory();
                        p.performCommand("plugman reload all");
                    }
                }

                if (clicked.getType() == (Material.getMaterial("YELLOW_WOOL"))) {
                    if (clicked.getItemMeta().getDisplayName().contains("Restart All")) {
                        p.closeInventory();
                        p.performCommand("plugman restart all");
                    }
                }

                if (clicked.getType() == (Material.getMaterial("REDSTONE_TORCH"))) {
                    if (clicked.getItemMeta().getDisplayName().contains("Check All")) {
                        p.closeInventory();
                        p.performCommand("plugman check all");
                    }
                }

                // Only this window offers the bucket, which runs the dump subcommand.
                if (clicked.getType() == (Material.BUCKET)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Dump All")) {
                        p.closeInventory();
                        p.performCommand("plugman dump all");
                    }
                }
            }
        } else {

            // Legacy branch: it has the same flow as above but reads the title from the top
            // inventory and matches a different list title.
            Player p = (Player) e.getWhoClicked();
            if (e.getInventory() == null || e.getCurrentItem() == null) {
                return;
            }

            final ItemStack clicked = e.getCurrentItem();

            // On these versions the list page is recognised by "Plugins:" rather than by the
            // bracketed form.
            if (p.getOpenInventory().getTopInventory().getTitle().contains("Plugins:")) {
                e.setCancelled(true);

                // Legacy wool has one material for every colour, so the loop relies on the display
                // name alone to find the plugin.
                if (clicked.getType() == (Material.WOOL)) {
                    for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
                        if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals(plugin.getName())) {
                            openPluginManager(p, plugin.getName());
                        }
                    }
                }

                if (clicked.getType() == (Material.DAYLIGHT_DETECTOR)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Manage All Plugins")) {
                        ManageAll_Inventory.openGUI(p);
                    }
                }
            }

            // As in the newer branch, the single & evaluates both title checks, and the name is
            // again taken from index 14 of the title.
            if (p.getOpenInventory().getTopInventory().getTitle().contains("Managing: ") & !p.getOpenInventory().getTopInventory().getTitle().contains("All Plugins")) {
                e.setCancelled(true);
                // The plugin name follows the fixed title prefix
                String plname = p.getOpenInventory().getTopInventory().getTitle().substring(14);
                if (clicked.getType() == (Material.BOOK)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Back to Plugin List")) {
                        PluginList_Inventory.openGUI(p);
                    }
                }

                // All four single-plugin actions share Material.WOOL here, so the display-name
                // checks alone choose the command. They are separate ifs, so a name holding two
                // labels would run both.
                if (clicked.getType() == (Material.WOOL) ) {
                    if (clicked.getItemMeta().getDisplayName().contains("Enable Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman enable " + plname);
                    }
                    if (clicked.getItemMeta().getDisplayName().contains("Disable Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman disable " + plname);
                    }
                    if (clicked.getItemMeta().getDisplayName().contains("Reload Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman reload " + plname);
                    }
                    if (clicked.getItemMeta().getDisplayName().contains("Restart Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman restart " + plname);
                    }
                }

                // REDSTONE_TORCH_ON is the legacy constant for the lit torch that the newer branch
                // finds as "REDSTONE_TORCH".
                if (clicked.getType() == (Material.REDSTONE_TORCH_ON)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Check Plugin")) {
                        p.closeInventory();
                        p.performCommand("plugman check " + plname);
                    }
                }

            }

            if (p.getOpenInventory().getTopInventory().getTitle().contains("Managing: ") && p.getOpenInventory().getTopInventory().getTitle().contains("All Plugins")) {

                e.setCancelled(true);

                if (clicked.getType() == (Material.BOOK)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Back to Plugin List")) {
                        PluginList_Inventory.openGUI(p);
                    }
                }
                // As in the single-plugin window, every "All" action is one WOOL material told
                // apart only by its label.
                if (clicked.getType() == (Material.WOOL) ) {
                    if (clicked.getItemMeta().getDisplayName().contains("Enable All")) {
                        p.closeInventory();
                        p.performCommand("plugman enable all");
                    }
                    if (clicked.getItemMeta().getDisplayName().contains("Disable All")) {
                        p.closeInventory();
                        p.performCommand("plugman disable all");
                    }
                    if (clicked.getItemMeta().getDisplayName().contains("Reload All")) {
                        p.closeInventory();
                        p.performCommand("plugman reload all");
                    }
                    if (clicked.getItemMeta().getDisplayName().contains("Restart All")) {
                        p.closeInventory();
                        p.performCommand("plugman restart all");
                    }
                }


                if (clicked.getType() == (Material.REDSTONE_TORCH_ON)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Check All")) {
                        p.closeInventory();
                        p.performCommand("plugman check all");
                    }
                }

                // The dump action uses BUCKET in both branches, since that constant exists under
                // both naming schemes.
                if (clicked.getType() == (Material.BUCKET)) {
                    if (clicked.getItemMeta().getDisplayName().contains("Dump All")) {
                        p.closeInventory();
                        p.performCommand("plugman dump all");
                    }
                }
            }
        }
    }

    /**
     * Both branches open the management window through this one method, which hands the player and
     * the exact plugin name to ManageSingular_Inventory.
     */
    public static void openPluginManager( final Player player, final String pluginname ) {
        ManageSingular_Inventory.openGUI(player, pluginname);
    }

    /**
     * Translates '&' colour codes into the section-sign codes Minecraft shows, so "&aEnable"
     * becomes a green "Enable"; any other text passes through unchanged.
     */
    public static String color( final String stringToColor ) {
        return ChatColor.translateAlternateColorCodes('&', stringToColor);
    }

}
