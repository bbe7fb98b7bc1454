// Console host for the stand-in of the Bukkit API (Minecraft server), written for this plug-in; not the real API.
package consolehost;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** An inventory of numbered slots with a title for its view. */
public class HostInventory implements Inventory {
    protected final ItemStack[] slots;
    private final InventoryType type;
    private final String title;
    private final InventoryHolder holder;

    public HostInventory(InventoryType type, int size, String title, InventoryHolder holder) {
        this.slots = new ItemStack[size];
        this.type = type;
        this.title = title;
        this.holder = holder;
    }

    public String getTitle() {
        return title;
    }

    /** addItem fills slots 0 up to this limit. */
    protected int addLimit() {
        return slots.length;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int n = 0; n < items.length; n++) {
            ItemStack item = items[n];
            // Null items are skipped here, while Bukkit's CraftInventory rejects null elements
            // with an IllegalArgumentException.
            if (item == null || item.getType() == Material.AIR) {
                continue;
            }
            int left = item.getAmount();
            int max = item.getMaxStackSize();
            for (int i = 0; i < addLimit() && left > 0; i++) {
                ItemStack s = slots[i];
                if (s != null && s.isSimilar(item) && s.getAmount() < max) {
                    int add = Math.min(max - s.getAmount(), left);
                    s.setAmount(s.getAmount() + add);
                    left -= add;
                }
            }
            for (int i = 0; i < addLimit() && left > 0; i++) {
                if (slots[i] == null) {
                    ItemStack copy = item.clone();
                    copy.setAmount(Math.min(max, left));
                    slots[i] = copy;
                    left -= copy.getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(left);
                leftover.put(n, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    @Override
    public boolean contains(Material material) {
        for (ItemStack s : slots) {
            if (s != null && s.getType() == material) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<ItemStack> iterator() {
        // The iterator walks a copy of the slot array, so later changes to the inventory are not
        // seen through it; Bukkit's inventory iterator works on the live slots.
        return Arrays.asList(slots.clone()).iterator();
    }

    @Override
    public String toString() {
        return type + " inventory '" + title + "' (" + slots.length + " slots)";
    }
}
