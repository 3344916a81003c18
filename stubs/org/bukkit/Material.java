// Stand-in for the Bukkit API's Material: the legacy and flattened names that the plugin uses.
package org.bukkit;

public enum Material {
	BOOK, BUCKET, DAYLIGHT_DETECTOR, REDSTONE_TORCH_ON, STAINED_GLASS_PANE, WOOL,
	BLACK_STAINED_GLASS_PANE, LIME_WOOL, ORANGE_WOOL, RED_WOOL, REDSTONE_TORCH, YELLOW_WOOL;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
