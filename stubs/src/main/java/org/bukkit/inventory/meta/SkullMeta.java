// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public String getOwner() {
		return owner;
	}

	/**
	 * Returns nothing; Bukkit's setOwner reports whether the owner was set.
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return super.toString() + " owner=" + owner;
	}
}
