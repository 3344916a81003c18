// Stand-in for a player joined to the stand-in server (see StandInServer): no Bukkit server can be had here.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {
	/** Permissions given to this player; an op has every permission. */
	public final Set<String> permissions = new HashSet<>();
	/** What the player was sent, oldest first. */
	public final List<String> messages = new ArrayList<>();
	/** The open inventory, or null when the player's own is shown. */
	public InventoryView menu;
	private final boolean op;
	private final InventoryView own = new InventoryView(this, new Inventory(5, "container.crafting"));

	public StandInPlayer(boolean op) {
		this.op = op;
	}

	/** Clicks a slot of the open inventory: the listeners see it first, and unless one cancels it the item leaves the slot for the cursor. */
	public void click(int slot) {
		InventoryView view = getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(view, slot);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			view.getTopInventory().setItem(slot, null);
		}
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	@Override
	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	@Override
	public InventoryView getOpenInventory() {
		return menu == null ? own : menu;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		menu = new InventoryView(this, inventory);
		return menu;
	}

	@Override
	public void closeInventory() {
		menu = null;
	}
}
