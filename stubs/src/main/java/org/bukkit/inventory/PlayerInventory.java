// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player owner;
	private final List<ItemStack> items = new ArrayList<>();

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	/**
	 * Never full and returns nothing; Bukkit returns the items that did not fit.
	 */
	public void addItem(ItemStack... added) {
		for (ItemStack item : added) {
			items.add(item);
			owner.getWorld().log(owner.getName() + " gets " + item);
		}
	}

	public List<ItemStack> getItems() {
		return items;
	}
}
