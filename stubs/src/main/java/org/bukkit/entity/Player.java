// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory(this);

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	/**
	 * Only nodes added here count; Bukkit also grants nodes through operator status and permission
	 * defaults.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return getLocation().getWorld();
	}

	@Override
	public void sendMessage(String message) {
		getWorld().log("[" + name + "] " + message);
	}
}
