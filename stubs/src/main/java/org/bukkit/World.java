// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** A flat world: STONE up to y 63 and AIR above, unless a block was set. What happens in it is printed. */
public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final Random random = new Random();
	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	public void log(String line) {
		out.println(line);
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z),
				k -> new Block(this, x, y, z, y <= 63 ? Material.STONE : Material.AIR));
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/** The y just above the highest block of the column that is not AIR. */
	public int getHighestBlockYAt(Location location) {
		int y = 255;
		while (y >= 0 && getBlockAt(location.getBlockX(), y, location.getBlockZ()).getType() == Material.AIR) {
			y--;
		}
		return y + 1;
	}

	public Block getHighestBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), getHighestBlockYAt(location), location.getBlockZ());
	}

	/**
	 * Prints only and returns nothing; Bukkit spawns the item and returns it.
	 */
	public void dropItem(Location location, ItemStack item) {
		log("drop " + item + " at " + location);
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		dropItem(location.clone().add(random.nextDouble() / 2 - 0.25, 0, random.nextDouble() / 2 - 0.25), item);
	}
}
