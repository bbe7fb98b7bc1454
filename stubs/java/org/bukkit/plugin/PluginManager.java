// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers the listener's @EventHandler methods; events reach them in registration order. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Passes the event to every handler whose parameter type accepts it. */
    void callEvent(Event event);
}
