// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type;
	String[] lines = new String[4];
	SkullType skullType;
	String owner;

	public Block(World world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/** Sets the type and clears what a sign or skull held; the change is printed. */
	public void setType(Material type) {
		this.type = type;
		lines = new String[] {"", "", "", ""};
		skullType = SkullType.SKELETON;
		owner = null;
		world.log(toString());
	}

	public BlockState getState() {
		return type == Material.SIGN_POST ? new Sign(this) : type == Material.SKULL ? new Skull(this) : new BlockState(this);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public boolean isLiquid() {
		return type == Material.WATER || type == Material.LAVA;
	}

	@Override
	public String toString() {
		String data = type == Material.SIGN_POST ? " " + String.join(" / ", lines)
				: type == Material.SKULL ? " " + skullType + " " + owner : "";
		return "block " + x + " " + y + " " + z + " " + type + data;
	}
}
