// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
