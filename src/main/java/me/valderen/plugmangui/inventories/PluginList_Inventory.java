/*
 * Builds and opens a 54-slot chest menu listing every loaded plugin for a player, with one wool
 * item per plugin, a glass-pane border and a "Manage All Plugins" button. Which block runs depends
 * on Main's version flags: one uses flattened material names looked up by string, the other uses
 * legacy materials with data values. Both blocks count plugins, fill the border first, place the
 * fixed items, then append plugin items with addItem so they land in the free interior slots.
 * Every coloured text passes through color, which turns '&' codes into section-sign codes.
 */
package me.valderen.plugmangui.inventories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.valderen.plugmangui.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Has only static members, so callers use openGUI and color without an instance.
 */
public class PluginList_Inventory {
	//me.valderen.plugmangui.inventories.PluginList_Inventory.openGUI(<player>)
	
public static void openGUI(Player p) {
		// Newer versions use the flattened material names, older ones use data values
		if (!Main.minecraft1_8 && !Main.minecraft1_9 && !Main.minecraft1_10 && !Main.minecraft1_11 && !Main.minecraft1_12) {
		// Each plugin is counted as either enabled or disabled, so plugincount always equals the
		// sum of the other two.
		int plugincount = 0;
		int plugincount_enabled = 0;
		int plugincount_disabled = 0;
		for (Plugin pln : Bukkit.getPluginManager().getPlugins()) {
			plugincount++;
			if (pln.isEnabled()) {
				plugincount_enabled++;
			} else {
				plugincount_disabled++;
			}	
		}	
		// With 12 plugins, 10 enabled and 2 disabled, the title reads "Plugins [12] [10] [2]", the
		// numbers coloured black, green and red, with &r resetting the colour after each.
		Inventory i = Bukkit.createInventory(p, 54, color("Plugins [&0"+plugincount+"&r] [&2"+plugincount_enabled+"&r] [&4"+plugincount_disabled+"&r]"));
		// The material is looked up by name at runtime, so this block still compiles against APIs
		// that lack the newer constants.
		ItemStack glass = new ItemStack(Material.getMaterial("BLACK_STAINED_GLASS_PANE"));
		ItemMeta glassmeta = glass.getItemMeta();
		// The &r display name gives the panes an effectively blank name, so hovering a border pane
		// shows no item name.
		glassmeta.setDisplayName(color("&r"));
		glass.setItemMeta(glassmeta);
		// With 9 columns, slots 0–9, the pairs 17/18, 26/27 and 35/36, and 44–53 cover the outer
		// ring, leaving 28 empty slots (10–16, 19–25, 28–34, 37–43).
		for (int slot = 0; slot < 10; slot++) {
			i.setItem(slot, glass);
		}
		i.setItem(17, glass);
		i.setItem(18, glass);
		i.setItem(26, glass);
		i.setItem(27, glass);
		i.setItem(35, glass);
		i.setItem(36, glass);
		for (int slot = 44; slot < 54; slot++) {
			i.setItem(slot, glass);
		}
		ItemStack manageall = new ItemStack(Material.DAYLIGHT_DETECTOR, 1);
		ItemMeta manageallmeta = manageall.getItemMeta();
		manageallmeta.setDisplayName(color("&c&lManage All Plugins"));
		manageallmeta.setLore(Arrays.asList("",color("&7&lContains options to:"),color("&7Disable, enable, reload, restart,"),color("&7check and dump all plugins."),"", (color("&6▸ &eClick to manage &6all&e!"))));
		manageall.setItemMeta(manageallmeta);
		// Set after the border so the button replaces the glass at slot 49, the middle of the
		// bottom row; addItem later skips this slot because it is occupied.
		i.setItem(49, manageall);
		
		for ( Plugin pln : Bukkit.getPluginManager().getPlugins() ) {
			PluginDescriptionFile pdf = pln.getDescription();
			String version = pdf.getVersion();
			List<String> authors = pdf.getAuthors();
			String name = pdf.getName();
			ItemStack pluginstack;
			// Wool colour marks the status: lime for enabled, red for disabled.
			if ( pln.isEnabled() ) {
				pluginstack = new ItemStack(Material.getMaterial("LIME_WOOL"));
			} else {
				pluginstack = new ItemStack(Material.getMaterial("RED_WOOL"));
			}
			ItemMeta pluginmeta = pluginstack.getItemMeta();
			// A size of 1 uses the single-line "Author" form. A size of 0 or more than 1 goes to the
			// list form.
			if ( pln.isEnabled( ) ) {
					pluginmeta.setDisplayName(color("&a&l"+name));
					// Exactly one author uses the singular "Author" line; zero or several fall
					// through to the list form below.
					if ( authors.size() == 1 ) {
						// The comparison ignores case and only appends a red heart after the name;
						// the lore is otherwise identical to the else line.
						if ( authors.get(0).equalsIgnoreCase("ExampleDev") ) {
							pluginmeta.setLore(Arrays.asList(color("&r &7Version: &f"+version), color("&r &7Author: &f"+authors.get(0) +" &c❤"), color("&r &7Status: &aEnabled"),"", (color("&6▸ &eClick to manage &6"+name+"&e!"))));
						} else
							pluginmeta.setLore(Arrays.asList(color("&r &7Version: &f"+version), color("&r &7Author: &f"+authors.get(0)),color("&r &7Status: &aEnabled"),"", (color("&6▸ &eClick to manage &6"+name+"&e!"))));
					} else {
						// A mutable list is needed here because the number of author lines varies
						// with the author count.
						ArrayList < String > lore = new ArrayList < String > ();
						lore.add(color("&r &7Version: &f"+version));
						// An empty author list still yields an "Authors: None" line rather than
						// omitting the entry.
						if ( authors.size() == 0 ) {
							lore.add(color("&r &7Authors: &8None"));
						} else { 
							lore.add(color("&r &7Authors:"));
							// Reassigning author changes only the loop variable, so the
							// description's author list keeps its original strings.
							for ( String author : authors ) {
								if ( author.equalsIgnoreCase("ExampleDev") )
									author += " &c❤";
								lore.add(color("&r &r &7- &f"+author));
							}
						}
						lore.add(color("&r &7Status: &aEnabled"));
						lore.add("");
						lore.add((color("&6▸ &eClick to manage &6"+name+"&e!")));
						pluginmeta.setLore(lore);
					}
			} else {
				// Same layout as the enabled branch, differing only in the red name colour and the
				// "Disabled" status line.
				pluginmeta.setDisplayName(color("&c&l"+name));
				if ( authors.size() == 1 ) {
					if ( authors.get(0).equalsIgnoreCase("ExampleDev") ) {
						pluginmeta.setLore(Arrays.asList(color("&r &7Version: &f"+version), color("&r &7Author: &f"+authors.get(0) +" &c❤"), color("&r &7Status: &cDisabled"),"", (color("&6▸ &eClick to manage &6"+name+"&e!"))));
					} else
						pluginmeta.setLore(Arrays.asList(color("&r &7Version: &f"+version), color("&r &7Author: &f"+authors.get(0)),color("&r &7Status: &cDisabled"),"", (color("&6▸ &eClick to manage &6"+name+"&e!"))));
				} else {
					ArrayList < String > lore = new ArrayList < String > ();
					lore.add(color("&r &7Version: &f"+version));
					if ( authors.size() == 0 ) {
						lore.add(color("&r &7Authors: &8None"));
					} else { 
						lore.add(color("&r &7Authors:"));
						for ( String author : authors ) {
							if ( author.equalsIgnoreCase("ExampleDev") )
								author += " &c❤";
							lore.add(color("&r &r &7- &f"+author));
						}
					}
					lore.add(color("&r &7Status: &cDisabled"));
					lore.add("");
					lore.add((color("&6▸ &eClick to manage &6"+name+"&e!")));
					pluginmeta.setLore(lore);
				}
			}
			pluginstack.setItemMeta(pluginmeta);
			// addItem puts the stack in the first empty slot, so plugins fill the interior left to
			// right, row by row, in the order getPlugins returns them.
			i.addItem(pluginstack);
		}
		// Opened only after every item is placed, so the player never sees a partly filled menu.
		p.openInventory(i);

		} else {
			int plugincount = 0;
			int plugincount_enabled = 0;
			int plugincount_disabled = 0;
			for (Plugin pln : Bukkit.getPluginManager().getPlugins()) {
				plugincount++;
				if (pln.isEnabled()) {
					plugincount_enabled++;
				} else {
					plugincount_disabled++;
				}
			}
			// This block keeps the counts out of the title and shows them on three items placed
			// below instead.
			Inventory i = Bukkit.createInventory(p, 54, color("Plugins:"));
			// The legacy pane colour is chosen by the short data value, not by a separate
			// material.
			ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
			ItemMeta glassmeta = glass.getItemMeta();
			glassmeta.setDisplayName(color("&r"));
			glass.setItemMeta(glassmeta);
			for (int slot = 0; slot < 10; slot++) {
				i.setItem(slot, glass);
			}
			i.setItem(17, glass);
			i.setItem(18, glass);
			i.setItem(26, glass);
			i.setItem(27, glass);
			i.setItem(35, glass);
			i.setItem(36, glass);
			for (int slot = 44; slot < 54; slot++) {
				i.setItem(slot, glass);
			}
			// Slots 2, 4 and 6 lie in the top border, so these three items must be set after the
			// glass loop to overwrite it.
			ItemStack bw = new ItemStack(Material.WOOL, 1, (short) 15);
			ItemMeta bwm = bw.getItemMeta();
			// These names embed section-sign codes directly, so they skip color.
			bwm.setDisplayName("§6All Plugins: §7§l" + plugincount);
			bw.setItemMeta(bwm);
			i.setItem(2, bw);

			ItemStack gw = new ItemStack(Material.WOOL, 1, (short) 5);
			ItemMeta gwm = gw.getItemMeta();
			gwm.setDisplayName("§6Enabled Plugins: §2§l" + plugincount_enabled);
			gw.setItemMeta(gwm);
			i.setItem(4, gw);

			ItemStack rw = new ItemStack(Material.WOOL, 1, (short) 14);
			ItemMeta rwm = rw.getItemMeta();
			rwm.setDisplayName("§6Disabled Plugins: §4§l" + plugincount_disabled);
			rw.setItemMeta(rwm);
			i.setItem(6, rw);
			// Identical to the manage-all button of the other block.
			ItemStack manageall = new ItemStack(Material.DAYLIGHT_DETECTOR, 1);
			ItemMeta manageallmeta = manageall.getItemMeta();
			manageallmeta.setDisplayName(color("&c&lManage All Plugins"));
			manageallmeta.setLore(Arrays.asList("",color("&7&lContains options to:"),color("&7Disable, enable, reload, restart,"),color("&7check and dump all plugins."),"", (color("&6▸ &eClick to manage &6all&e!"))));
			manageall.setItemMeta(manageallmeta);
			i.setItem(49, manageall);

			for ( Plugin pln : Bukkit.getPluginManager().getPlugins() ){
				PluginDescriptionFile pdf = pln.getDescription();
				String version = pdf.getVersion();
				List<String> authors = pdf.getAuthors();
				String name = pdf.getName();
				ItemStack pluginstack;
				if ( pln.isEnabled() ) {
					// Enabled and disabled plugins share the WOOL material and differ only in data
					// value.
					pluginstack = new ItemStack(Material.WOOL, 1, (short) 5);
				} else {
					pluginstack = new ItemStack(Material.WOOL, 1, (short) 14);
				}
				ItemMeta pluginmeta = pluginstack.getItemMeta();
				if ( pln.isEnabled( ) ) {
					pluginmeta.setDisplayName(color("&a&l"+name));
					if ( authors.size() == 1 ) {
						if ( authors.get(0).equalsIgnoreCase("ExampleDev") ) {
							pluginmeta.setLore(Arrays.asList(color("&r &7Version: &f"+version), color("&r &7Author: &f"+authors.get(0) +" &c❤"), color("&r &7Status: &aEnabled"),"", (color("&6▸ &eClick to manage &6"+name+"&e!"))));
						} else
							pluginmeta.setLore(Arrays.asList(color("&r &7Version: &f"+version), color("&r &7Author: &f"+authors.get(0)),color("&r &7Status: &aEnabled"),"", (color("&6▸ &eClick to manage &6"+name+"&e!"))));
					} else {
						ArrayList < String > lore = new ArrayList < String > ();
						lore.add(color("&r &7Version: &f"+version));
						if ( authors.size() == 0 ) {
							lore.add(color("&r &7Authors: &8None"));
						} else { 
							lore.add(color("&r &7Authors:"));
							for ( String author : authors ) {
								if ( author.equalsIgnoreCase("ExampleDev") )
									author += " &c❤";
								lore.add(color("&r &r &7- &f"+author));
							}
						}
						lore.add(color("&r &7Status: &aEnabled"));
						lore.add("");
						lore.add((color("&6▸ &eClick to manage &6"+name+"&e!")));
						pluginmeta.setLore(lore);
					}
				} else {
					pluginmeta.setDisplayName(color("&c&l"+name));
					if ( authors.size() == 1 ) {
						if ( authors.get(0).equalsIgnoreCase("ExampleDev") ) {
							pluginmeta.setLore(Arrays.asList(color("&r &7Version: &f"+version), color("&r &7Author: &f"+authors.get(0) +" &c❤"), color("&r &7Status: &cDisabled"),"", (color("&6▸ &eClick to manage &6"+name+"&e!"))));
						} else
							pluginmeta.setLore(Arrays.asList(color("&r &7Version: &f"+version), color("&r &7Author: &f"+authors.get(0)),color("&r &7Status: &cDisabled"),"", (color("&6▸ &eClick to manage &6"+name+"&e!"))));
					} else {
						ArrayList < String > lore = new ArrayList < String > ();
						lore.add(color("&r &7Version: &f"+version));
						if ( authors.size() == 0 ) {
							lore.add(color("&r &7Authors: &8None"));
						} else { 
							lore.add(color("&r &7Authors:"));
							for ( String author : authors ) {
								if ( author.equalsIgnoreCase("ExampleDev") )
									author += " &c❤";
								lore.add(color("&r &r &7- &f"+author));
							}
						}
						lore.add(color("&r &7Status: &cDisabled"));
						lore.add("");
						lore.add((color("&6▸ &eClick to manage &6"+name+"&e!")));
						pluginmeta.setLore(lore);
					}
				}
				pluginstack.setItemMeta(pluginmeta);
				// Fills the same 28 interior slots as the other block, after slots 2, 4, 6 and 49
				// are already taken.
				i.addItem(pluginstack);
			}
			p.openInventory(i);
		}
	}

/**
 * Replaces '&' followed by a valid colour or format character with the section sign, e.g.
 * "&a&lName" becomes "§a§lName"; other '&' characters are left as they are.
 */
public static String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
