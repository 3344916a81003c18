package me.valderen.plugmangui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.valderen.plugmangui.inventories.PluginList_Inventory;

import org.bukkit.Bukkit;
import org.bukkit.StandInPlayer;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test starts plugmangui from its plugin.yml on the stand-in server and drives it by command and clicks. */
public class PlugmanguiTest {
	/**
	 * Main reads the minor version after the first dot: "16" sets no minecraft1_x flag, so the
	 * flattened materials are used; "12" sets minecraft1_12, so the legacy WOOL data values are
	 * used.
	 */
	private static final String MODERN = "1.16.5-R0.1-SNAPSHOT";
	private static final String LEGACY = "1.12.2-R0.1-SNAPSHOT";
	/** For the jobs whose code is split in a modern and a legacy branch. */
	private static final String[] BOTH = {MODERN, LEGACY};
	/** plugmangui's class folder; loaded first, it takes slot 10 of the list and the next plugins 11, 12, ... */
	private static final String MAIN = "target/classes";

	/**
	 * Gives each test new folders for the plugin.yml files and deletes them afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The main class of the plugins that the list shows beside plugmangui. */
	public static class Other extends JavaPlugin {
	}

	/** A class folder whose plugin.yml names Other, at version 2.0 with these authors. */
	private String plugin(String name, String authors) throws IOException {
		File dir = folder.newFolder();
		// The authors text goes into the YAML as it stands, so "[Someone]" is a one-item flow list
		// and "[exampledev, Other]" a two-item one; getAuthors casts this value to a List.
		String yml = "name: " + name + "\nversion: '2.0'\nmain: " + Other.class.getName() + "\nauthors: " + authors + "\n";
		Files.write(new File(dir, "plugin.yml").toPath(), yml.getBytes(StandardCharsets.UTF_8));
		return dir.getPath();
	}

	/** Starts plugmangui, Alpha and Beta, disables Beta and opens the list. */
	private StandInPlayer list(String version, String authors) throws IOException {
		StandInPlayer player = StandInServer.start(version, MAIN, plugin("Alpha", authors), plugin("Beta", authors));
		// Disabling Beta before the list opens gives 4 plugins in all, 3 enabled and 1 disabled.
		Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("Beta"));
		player.performCommand("plugmangui");
		return player;
	}

	private static Inventory open(StandInPlayer player) {
		return player.getOpenInventory().getTopInventory();
	}

	private static String describe(ItemStack item) {
		// The durability carries the legacy data value, which is 0 for the flattened materials.
		return item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName();
	}

	@Test
	public void modernListShowsCountsPluginsAndFrame() throws IOException {
		Inventory list = open(list(MODERN, "[Someone]"));
		assertEquals("Plugins [§04§r] [§23§r] [§41§r]", list.getTitle());
		assertEquals("LIME_WOOL:0 §a§lAlpha", describe(list.getItem(11)));
		assertEquals(Arrays.asList("§r §7Version: §f2.0", "§r §7Author: §fSomeone", "§r §7Status: §aEnabled", "", "§6▸ §eClick to manage §6Alpha§e!"), list.getItem(11).getItemMeta().getLore());
		assertEquals("RED_WOOL:0 §c§lBeta", describe(list.getItem(12)));
		assertEquals("§r §7Status: §cDisabled", list.getItem(12).getItemMeta().getLore().get(2));
		assertEquals("DAYLIGHT_DETECTOR:0 §c§lManage All Plugins", describe(list.getItem(49)));
		for (int slot : new int[] {0, 9, 17, 18, 26, 27, 35, 36, 44, 53}) {
			assertEquals("BLACK_STAINED_GLASS_PANE:0 §r", describe(list.getItem(slot)));
		}
	}

	@Test
	public void legacyListShowsCountWoolsAndDataValues() throws IOException {
		Inventory list = open(list(LEGACY, "[Someone]"));
		assertEquals("Plugins:", list.getTitle());
		assertEquals("WOOL:15 §6All Plugins: §7§l4", describe(list.getItem(2)));
		assertEquals("WOOL:5 §6Enabled Plugins: §2§l3", describe(list.getItem(4)));
		assertEquals("WOOL:14 §6Disabled Plugins: §4§l1", describe(list.getItem(6)));
		assertEquals("STAINED_GLASS_PANE:15 §r", describe(list.getItem(0)));
		assertEquals("WOOL:5 §a§lAlpha", describe(list.getItem(11)));
		assertEquals("WOOL:14 §c§lBeta", describe(list.getItem(12)));
	}

	@Test
	public void disablePluginInItsMenuDisablesIt() throws IOException {
		for (String version : BOTH) {
			StandInPlayer player = list(version, "[Someone]");
			player.click(11);
			assertEquals("§8Managing: §0Alpha", open(player).getTitle());
			player.click(3);
			// A null menu means the click left no inventory open.
			assertNull(player.menu);
			assertFalse(Bukkit.getPluginManager().getPlugin("Alpha").isEnabled());
		}
	}

	@Test
	public void backReturnsToTheListFromBothMenus() throws IOException {
		for (String version : BOTH) {
			StandInPlayer player = list(version, "[Someone]");
			String title = open(player).getTitle();
			player.click(11);
			player.click(0);
			assertEquals(title, open(player).getTitle());
			player.click(49);
			assertEquals("§8Managing: §0All Plugins", open(player).getTitle());
			player.click(0);
			assertEquals(title, open(player).getTitle());
		}
	}

	@Test
	public void enableAllEnablesEveryPlugin() throws IOException {
		for (String version : BOTH) {
			StandInPlayer player = list(version, "[Someone]");
			player.click(49);
			// Slot 2 is "Enable All"; Beta was disabled, so it must be enabled again by the click.
			player.click(2);
			assertNull(player.menu);
			for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
				assertTrue(plugin.getName(), plugin.isEnabled());
			}
		}
	}

	@Test
	public void withoutPermissionNoMenuAndClicksAreNotCancelled() throws IOException {
		list(MODERN, "[Someone]");
		// Not an op and given no permissions, so the permission check fails; it shares the server
		// that list started.
		StandInPlayer player = new StandInPlayer(false);
		player.performCommand("plugmangui");
		assertNull(player.menu);
		assertEquals(Arrays.asList("§cYou do not have permission to open the plugin list."), player.messages);
		// Opening the list directly skips the permission check. The stub clears a clicked slot
		// only when no listener cancels the click, so an empty slot 11 proves this player's click
		// went through.
		PluginList_Inventory.openGUI(player);
		player.click(11);
		assertNull(open(player).getItem(11));
		final List<String> console = new ArrayList<>();
		// Not a Player, and it passes every permission check, so only the player check can refuse
		// it.
		Bukkit.dispatchCommand(new CommandSender() {
			public void sendMessage(String message) {
				console.add(message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		}, "plugmangui");
		assertEquals(Arrays.asList("§cOnly players can open the plugin list."), console);
	}

	@Test
	public void clicksOnEmptySlotsAndTheFrameChangeNothing() throws IOException {
		StandInPlayer player = list(MODERN, "[Someone]");
		Inventory list = open(player);
		// Slots 10 to 13 hold the four plugins, so slot 14 is empty; slot 0 is frame glass, which
		// stays in place only if the click is cancelled.
		player.click(14);
		player.click(0);
		// The same Inventory object means no other menu was opened.
		assertEquals(list, open(player));
		assertNull(list.getItem(14));
		assertEquals("BLACK_STAINED_GLASS_PANE:0 §r", describe(list.getItem(0)));
	}

	@Test
	public void clickOpensTheMenuOfThePluginNamedExactly() throws IOException {
		for (String version : BOTH) {
			// ShopPlus loads first and takes slot 11, while Shop's name is a prefix of it. The
			// menu title must therefore name ShopPlus exactly.
			StandInPlayer player = StandInServer.start(version, MAIN, plugin("ShopPlus", "[Someone]"), plugin("Shop", "[Someone]"));
			player.performCommand("plugmangui");
			player.click(11);
			assertEquals("§8Managing: §0ShopPlus", open(player).getTitle());
		}
	}

	@Test
	public void heartStandsBesideACaseVariantAmongSeveralAuthors() throws IOException {
		for (String version : BOTH) {
			Inventory list = open(list(version, "[exampledev, Other]"));
			for (int slot : new int[] {11, 12}) {
				// This line must appear in the lore of both Alpha and Beta when exampledev is the
				// first of two authors.
				assertTrue(list.getItem(slot).getItemMeta().getLore().contains("§r §r §7- §fexampledev §c❤"));
			}
		}
	}
}
