// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
    String getName();

    @Override
    PlayerInventory getInventory();

    /** The item on the cursor; an AIR stack (never null) when it is empty. */
    ItemStack getItemOnCursor();

    /** Puts a copy of the item on the cursor; null or AIR empties it. */
    void setItemOnCursor(ItemStack item);

    /** Opens a view with the inventory on top and the player's own inventory below. */
    InventoryView openInventory(Inventory inventory);

    /** Goes back to the player's own view (a 5-slot CRAFTING top inventory). */
    void closeInventory();

    InventoryView getOpenInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);
}
