// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a raw slot of a view, sent before the click is carried out; a cancelled click
 * changes nothing.
 */
public class InventoryClickEvent extends InventoryInteractEvent {
    private final int rawSlot;
    private final boolean shift;

    public InventoryClickEvent(InventoryView view, int rawSlot, boolean shiftClick) {
        super(view);
        this.rawSlot = rawSlot;
        this.shift = shiftClick;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The slot number inside the clicked inventory. */
    public int getSlot() {
        return view.getInventory(rawSlot) == null ? rawSlot : view.convertSlot(rawSlot);
    }

    /** The inventory the clicked slot belongs to; null for a click outside the view. */
    public Inventory getClickedInventory() {
        return view.getInventory(rawSlot);
    }

    /** The clicked slot's stored stack itself; null when the slot is empty. */
    public ItemStack getCurrentItem() {
        Inventory clicked = getClickedInventory();
        return clicked == null ? null : clicked.getItem(getSlot());
    }

    /** The item on the clicker's cursor (an AIR stack when empty). */
    public ItemStack getCursor() {
        return getWhoClicked().getItemOnCursor();
    }

    public boolean isShiftClick() {
        return shift;
    }
}
