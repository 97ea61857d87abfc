// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.event;

public interface Listener {
}
