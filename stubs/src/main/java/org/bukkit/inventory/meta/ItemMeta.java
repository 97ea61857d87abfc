// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore = new ArrayList<>();

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * A null lore throws NullPointerException here, while Bukkit's setLore(null) removes the lore.
	 */
	public void setLore(List<String> lore) {
		this.lore = new ArrayList<>(lore);
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.lore = new ArrayList<>(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return "name=" + displayName + " lore=" + lore;
	}
}
