// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.block;

import org.bukkit.SkullType;

public class Skull extends BlockState {
	private SkullType skullType;
	private String owner;

	Skull(Block block) {
		super(block);
		skullType = block.skullType;
		owner = block.owner;
	}

	public SkullType getSkullType() {
		return skullType;
	}

	public void setSkullType(SkullType skullType) {
		this.skullType = skullType;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * This always returns true, while Bukkit's unforced update returns false and writes nothing
	 * once the block's type has changed.
	 */
	@Override
	public boolean update() {
		block.skullType = skullType;
		block.owner = owner;
		return super.update();
	}
}
