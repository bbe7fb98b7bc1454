// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** A stack of one material; its enchantments live in its meta. */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        if (type == null) {
            throw new IllegalArgumentException("material cannot be null");
        }
        this.type = type;
        this.amount = amount;
    }

    /** A copy of another stack. */
    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        this.meta = stack.meta == null ? null : stack.meta.clone();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /** A copy of the meta (an empty one when the item has none); null for AIR. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        return meta == null ? new ItemMeta() : meta.clone();
    }

    /** Stores a copy of the meta; null clears it. False for AIR, which holds no meta. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (type == Material.AIR) {
            return false;
        }
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /** True once the meta holds something. */
    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Collections.<Enchantment, Integer>emptyMap() : meta.getEnchants();
    }

    public int getEnchantmentLevel(Enchantment ench) {
        return meta == null ? 0 : meta.getEnchantLevel(ench);
    }

    /**
     * Adds an enchantment, refusing with IllegalArgumentException a level outside start..max or
     * an enchantment that does not fit this item.
     */
    public void addEnchantment(Enchantment ench, int level) {
        if (ench == null) {
            throw new IllegalArgumentException("enchantment cannot be null");
        }
        if (level < ench.getStartLevel() || level > ench.getMaxLevel()) {
            throw new IllegalArgumentException(ench.getName() + " takes levels " + ench.getStartLevel() + " to "
                    + ench.getMaxLevel() + ", not " + level);
        }
        if (!ench.canEnchantItem(this)) {
            throw new IllegalArgumentException(ench.getName() + " does not fit " + type);
        }
        addUnsafeEnchantment(ench, level);
    }

    /** Adds an enchantment with no check at all (nothing happens on AIR). */
    public void addUnsafeEnchantment(Enchantment ench, int level) {
        if (type == Material.AIR) {
            return;
        }
        if (meta == null) {
            meta = new ItemMeta();
        }
        meta.addEnchant(ench, level, true);
    }

    /** Same material and same meta, whatever the amounts. */
    public boolean isSimilar(ItemStack other) {
        if (other == null || other.type != type) {
            return false;
        }
        boolean mine = hasItemMeta();
        boolean theirs = other.hasItemMeta();
        return mine == theirs && (!mine || meta.equals(other.meta));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + amount + (hasItemMeta() ? meta.hashCode() : 0);
    }

    @Override
    public ItemStack clone() {
        return new ItemStack(this);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
    }
}
