// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
