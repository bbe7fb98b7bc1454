// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.event.inventory;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.inventory.InventoryView;

/** The cursor dragged over several raw slots of a view, sent before the items are spread. */
public class InventoryDragEvent extends InventoryInteractEvent {
    private final Set<Integer> rawSlots;

    public InventoryDragEvent(InventoryView view, Set<Integer> rawSlots) {
        super(view);
        this.rawSlots = Collections.unmodifiableSet(new LinkedHashSet<Integer>(rawSlots));
    }

    public Set<Integer> getRawSlots() {
        return rawSlots;
    }
}
