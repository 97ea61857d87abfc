// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, LAVA, SKULL, SKULL_ITEM, SIGN_POST;

	public boolean isSolid() {
		return this != AIR && this != WATER && this != LAVA;
	}
}
