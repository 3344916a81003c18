package me.valderen.plugmangui;

import me.valderen.plugmangui.inventories.PluginList_Inventory;
import me.valderen.plugmangui.listeners.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server starts. It tells the menus which server version they run on, routes their
 * clicks through Listeners and opens the plugin list on /plugmangui.
 */
public class Main extends JavaPlugin {
	// Set on enable: true only on that minor version. 1.13 and newer set none of them.
	public static boolean minecraft1_8;
	public static boolean minecraft1_9;
	public static boolean minecraft1_10;
	public static boolean minecraft1_11;
	public static boolean minecraft1_12;

	/**
	 * The flags are static so the menus can read them; until this runs all are false, as on 1.13
	 * and newer.
	 */
	@Override
	public void onEnable() {
		// "1.12.2-R0.1-SNAPSHOT" and "1.8-R0.1-SNAPSHOT" give 12 and 8
		String minor = Bukkit.getBukkitVersion().split("[.-]")[1];
		minecraft1_8 = minor.equals("8");
		minecraft1_9 = minor.equals("9");
		minecraft1_10 = minor.equals("10");
		minecraft1_11 = minor.equals("11");
		minecraft1_12 = minor.equals("12");
		Bukkit.getPluginManager().registerEvents(new Listeners(), this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Non-players are refused first: they have no inventory to open, whatever their
		// permissions.
		if (!(sender instanceof Player)) {
			sender.sendMessage(PluginList_Inventory.color("&cOnly players can open the plugin list."));
		} else if (!sender.hasPermission("plugmangui.open")) {
			sender.sendMessage(PluginList_Inventory.color("&cYou do not have permission to open the plugin list."));
		} else {
			PluginList_Inventory.openGUI((Player) sender);
		}
		// Always true, so Bukkit never answers with the usage text from plugin.yml.
		return true;
	}
}
