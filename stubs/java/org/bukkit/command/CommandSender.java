// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    boolean isOp();

    String getName();
}
