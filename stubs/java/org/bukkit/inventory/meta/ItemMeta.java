// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * The extra data of an item: display name, lore, enchantments, flags and attribute modifiers.
 * ItemStack.getItemMeta hands out copies; a change reaches the item through setItemMeta.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private ArrayListMultimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();

    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    /** The display name, or "" when none is set. */
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    /** A modifiable copy of the lore, or null when there is none. */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<String>(lore);
    }

    public void setLore(List<String> newLore) {
        lore = newLore == null || newLore.isEmpty() ? null : new ArrayList<String>(newLore);
    }

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    public boolean hasEnchant(Enchantment ench) {
        return enchants.containsKey(ench);
    }

    public int getEnchantLevel(Enchantment ench) {
        Integer level = enchants.get(ench);
        return level == null ? 0 : level;
    }

    /** A copy of the enchantments and their levels, in the order they were added. */
    public Map<Enchantment, Integer> getEnchants() {
        return Collections.unmodifiableMap(new LinkedHashMap<Enchantment, Integer>(enchants));
    }

    /**
     * Adds or replaces an enchantment. Unless ignoreLevelRestriction is true, a level outside
     * start..max adds nothing and returns false.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ench == null) {
            throw new IllegalArgumentException("enchantment cannot be null");
        }
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) {
            return false;
        }
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench) != null;
    }

    /** True when an enchantment already present conflicts with the given one. */
    public boolean hasConflictingEnchant(Enchantment ench) {
        for (Enchantment e : enchants.keySet()) {
            if (e != ench && e.conflictsWith(ench)) {
                return true;
            }
        }
        return false;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        Collections.addAll(flags, itemFlags);
    }

    public boolean hasItemFlag(ItemFlag flag) {
        return flags.contains(flag);
    }

    public boolean hasAttributeModifiers() {
        return !modifiers.isEmpty();
    }

    /** A copy of every modifier by attribute; empty when there are none. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers() {
        return ImmutableMultimap.copyOf(modifiers);
    }

    /** A copy of the modifiers of one attribute, or null when it has none. */
    public Collection<AttributeModifier> getAttributeModifiers(Attribute attribute) {
        List<AttributeModifier> list = modifiers.get(attribute);
        return list.isEmpty() ? null : ImmutableList.copyOf(list);
    }

    /** Adds a modifier; the same modifier (by id) twice on one attribute is refused. */
    public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        if (attribute == null || modifier == null) {
            throw new IllegalArgumentException("attribute and modifier cannot be null");
        }
        for (AttributeModifier m : modifiers.get(attribute)) {
            if (m.getUniqueId().equals(modifier.getUniqueId())) {
                throw new IllegalArgumentException("modifier is already applied on this item");
            }
        }
        return modifiers.put(attribute, modifier);
    }

    /** Removes every modifier of the attribute. */
    public boolean removeAttributeModifier(Attribute attribute) {
        return !modifiers.removeAll(attribute).isEmpty();
    }

    /** True when the meta holds nothing at all. */
    public boolean isEmpty() {
        return displayName == null && lore == null && enchants.isEmpty() && flags.isEmpty() && modifiers.isEmpty();
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<String>(lore);
            copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
            copy.flags = flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : EnumSet.copyOf(flags);
            copy.modifiers = ArrayListMultimap.create(modifiers);
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemMeta)) {
            return false;
        }
        ItemMeta m = (ItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
                && enchants.equals(m.enchants) && flags.equals(m.flags) && modifiers.equals(m.modifiers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, flags, modifiers);
    }

    @Override
    public String toString() {
        return "ItemMeta{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + ", flags=" + flags
                + ", modifiers=" + modifiers + "}";
    }
}
