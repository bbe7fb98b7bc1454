// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * Numbered slots of items. getItem gives the stored stack itself (null when empty), so changes to
 * it change the inventory; setItem and addItem store copies. Iteration walks every slot, nulls
 * included.
 */
public interface Inventory extends Iterable<ItemStack> {
    int getSize();

    InventoryType getType();

    InventoryHolder getHolder();

    ItemStack getItem(int index);

    /** Stores a copy of the item; null or AIR empties the slot. */
    void setItem(int index, ItemStack item);

    /**
     * Adds copies, first topping up similar stacks to the maximum stack size, then filling empty
     * slots; what does not fit is returned by the argument's index.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** The slots in order (the stored stacks themselves, nulls for empty slots). */
    ItemStack[] getContents();

    boolean contains(Material material);
}
