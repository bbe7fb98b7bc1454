// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.entity;

/** An item stack lying in the world. */
public interface Item extends Entity {
}
