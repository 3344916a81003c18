// Stand-in for the plugin that owns /plugman, which no registry here serves: loaded from stubs/plugman/plugin.yml.
package plugman;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Answers "plugman <enable|disable|reload|restart|check|dump> <name|all>"; "all" is every plugin but this one. */
public class PlugmanStandIn extends JavaPlugin {
	private static final String USAGE = "Usage: /plugman <enable|disable|reload|restart|check|dump> <name|all>";

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		PluginManager manager = Bukkit.getPluginManager();
		if (args.length > 0 && args[0].equalsIgnoreCase("dump")) {
			for (Plugin plugin : manager.getPlugins()) {
				sender.sendMessage(plugin.getName() + " " + plugin.getDescription().getVersion());
			}
			return true;
		}
		if (args.length < 2) {
			sender.sendMessage(USAGE);
			return true;
		}
		List<Plugin> targets = new ArrayList<>();
		Plugin named = manager.getPlugin(args[1]);
		if (args[1].equalsIgnoreCase("all")) {
			for (Plugin plugin : manager.getPlugins()) {
				if (plugin != this) {
					targets.add(plugin);
				}
			}
		} else if (named != null) {
			targets.add(named);
		} else {
			sender.sendMessage("No plugin is named " + args[1] + ".");
			return true;
		}
		for (Plugin plugin : targets) {
			switch (args[0].toLowerCase()) {
			case "enable":
				manager.enablePlugin(plugin);
				sender.sendMessage(plugin.getName() + " is enabled.");
				break;
			case "disable":
				manager.disablePlugin(plugin);
				sender.sendMessage(plugin.getName() + " is disabled.");
				break;
			// Both only disable and enable the loaded plugin here; PlugMan's reload unloads the
			// plugin and loads it again from its jar.
			case "reload":
			case "restart":
				manager.disablePlugin(plugin);
				manager.enablePlugin(plugin);
				sender.sendMessage(plugin.getName() + " is enabled again.");
				break;
			case "check":
				sender.sendMessage(plugin.getName() + " runs version " + plugin.getDescription().getVersion() + ".");
				break;
			default:
				sender.sendMessage(USAGE);
				return true;
			}
		}
		return true;
	}
}
