// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods receive events once registered. */
public interface Listener {
}
