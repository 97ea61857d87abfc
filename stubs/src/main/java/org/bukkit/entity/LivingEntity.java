// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity {
	private final EntityType type;
	private Location location;
	private Player killer;

	public LivingEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Returns nothing here; Bukkit returns whether the teleport worked.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
