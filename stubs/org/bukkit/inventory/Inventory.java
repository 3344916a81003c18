// Stand-in for the Bukkit API's Inventory: numbered slots under a title.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/** Puts each item into the first empty slot; returns those that found none, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		// No stacking onto like items, unlike Bukkit's addItem.
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = 0;
			while (slot < this.items.length && this.items[slot] != null) {
				slot++;
			}
			if (slot < this.items.length) {
				this.items[slot] = items[i];
			} else {
				leftover.put(i, items[i]);
			}
		}
		return leftover;
	}
}
