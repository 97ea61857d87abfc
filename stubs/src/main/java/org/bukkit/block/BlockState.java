// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.block;

/** A copy of a block's data; update() writes it back. */
public class BlockState {
	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	/**
	 * Always true here; Bukkit gives false when the block's type has changed since.
	 */
	public boolean update() {
		block.getLocation().getWorld().log(block.toString());
		return true;
	}
}
