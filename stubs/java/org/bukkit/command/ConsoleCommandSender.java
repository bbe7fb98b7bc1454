// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.command;

/** The server console; it holds every permission. */
public interface ConsoleCommandSender extends CommandSender {
}
