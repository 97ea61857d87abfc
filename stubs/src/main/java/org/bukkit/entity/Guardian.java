// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.entity;

import org.bukkit.Location;

public class Guardian extends LivingEntity {
	private final boolean elder;

	public Guardian(Location location, boolean elder) {
		super(EntityType.GUARDIAN, location);
		this.elder = elder;
	}

	public boolean isElder() {
		return elder;
	}
}
