// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), DARK_RED('4'), DARK_GRAY('8'), GRAY('7'), GREEN('a'), WHITE('f'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
