// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();

    /** The command declared in plugin.yml under that name (or alias); null when none is. */
    PluginCommand getPluginCommand(String name);

    /** A CHEST inventory of size slots (a multiple of 9, at most 54) whose view has that title. */
    Inventory createInventory(InventoryHolder owner, int size, String title);
}
