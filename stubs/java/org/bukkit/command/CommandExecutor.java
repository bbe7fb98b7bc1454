// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.command;

public interface CommandExecutor {
    /** Returns false to have the command's usage shown to the sender. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
