// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
