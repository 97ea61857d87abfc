// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit;

/** In the order of the skull item's damage value, 0 to 4. */
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER
}
