// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.inventory;

/**
 * A player's 41 slots: 0-8 hotbar (the main hand is slot 0), 9-35 storage, 36 boots, 37 leggings,
 * 38 chestplate, 39 helmet, 40 off hand.
 */
public interface PlayerInventory extends Inventory {
    /** The stack in the main hand; an AIR stack (never null) when the slot is empty. */
    ItemStack getItemInMainHand();

    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();

    void setHelmet(ItemStack item);

    void setChestplate(ItemStack item);

    void setLeggings(ItemStack item);

    void setBoots(ItemStack item);
}
