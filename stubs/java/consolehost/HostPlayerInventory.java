// Console host for the stand-in of the Bukkit API (Minecraft server), written for this plug-in; not the real API.
package consolehost;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 41 slots: 0-8 hotbar (main hand 0), 9-35 storage, 36 boots, 37 leggings, 38 chestplate, 39 helmet, 40 off hand. */
public class HostPlayerInventory extends HostInventory implements PlayerInventory {
    public static final int BOOTS = 36;
    public static final int LEGGINGS = 37;
    public static final int CHESTPLATE = 38;
    public static final int HELMET = 39;
    public static final int OFF_HAND = 40;

    public HostPlayerInventory(HostPlayer owner) {
        super(InventoryType.PLAYER, 41, "Inventory", owner);
    }

    @Override
    protected int addLimit() {
        return 36;
    }

    /** The armour slot an item is worn in, or -1. */
    public static int armorSlotFor(Material type) {
        String n = type.name();
        if (n.endsWith("_BOOTS")) {
            return BOOTS;
        } else if (n.endsWith("_LEGGINGS")) {
            return LEGGINGS;
        } else if (n.endsWith("_CHESTPLATE") || type == Material.ELYTRA) {
            return CHESTPLATE;
        } else if (n.endsWith("_HELMET") || type == Material.CARVED_PUMPKIN) {
            return HELMET;
        }
        return -1;
    }

    private ItemStack orAir(ItemStack s) {
        return s == null ? new ItemStack(Material.AIR) : s;
    }

    @Override
    public ItemStack getItemInMainHand() {
        // The main hand is always hotbar slot 0 in this stub, unlike Bukkit, where it is whichever
        // hotbar slot the player has selected.
        return orAir(getItem(0));
    }

    @Override
    public ItemStack getHelmet() {
        return getItem(HELMET);
    }

    @Override
    public ItemStack getChestplate() {
        return getItem(CHESTPLATE);
    }

    @Override
    public ItemStack getLeggings() {
        return getItem(LEGGINGS);
    }

    @Override
    public ItemStack getBoots() {
        return getItem(BOOTS);
    }

    @Override
    public void setHelmet(ItemStack item) {
        setItem(HELMET, item);
    }

    @Override
    public void setChestplate(ItemStack item) {
        setItem(CHESTPLATE, item);
    }

    @Override
    public void setLeggings(ItemStack item) {
        setItem(LEGGINGS, item);
    }

    @Override
    public void setBoots(ItemStack item) {
        setItem(BOOTS, item);
    }
}
