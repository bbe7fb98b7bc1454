// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit;

/**
 * The item and block types this plug-in and its console host use, with the game's maximum stack
 * size (1 for tools, weapons, armour and other damageable or single items, 64 otherwise).
 */
public enum Material {
    AIR,
    // Blocks
    STONE, COBBLESTONE, DIRT, GRASS_BLOCK, SAND, GRAVEL, OAK_LOG, OAK_PLANKS, GLASS, GLASS_PANE, WHITE_WOOL,
    WHITE_STAINED_GLASS_PANE, ORANGE_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, PURPLE_STAINED_GLASS_PANE,
    BLUE_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, BARRIER, CARVED_PUMPKIN,
    CHEST, ENCHANTING_TABLE, ANVIL,
    // Plain items
    STICK, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, LAPIS_LAZULI, BOOK, ENCHANTED_BOOK(1), PAPER,
    FEATHER, EXPERIENCE_BOTTLE, MAGMA_CREAM, NETHER_STAR, ARROW, BONE, STRING, GUNPOWDER, ROTTEN_FLESH,
    LEATHER, PORKCHOP, BEEF, CHICKEN, MUTTON, RABBIT_HIDE, SPIDER_EYE, BREAD, APPLE, GOLDEN_APPLE,
    ENDER_PEARL(16), SNOWBALL(16), EGG(16),
    // Tools and weapons
    WOODEN_SWORD(1), STONE_SWORD(1), IRON_SWORD(1), GOLDEN_SWORD(1), DIAMOND_SWORD(1),
    WOODEN_SHOVEL(1), STONE_SHOVEL(1), IRON_SHOVEL(1), GOLDEN_SHOVEL(1), DIAMOND_SHOVEL(1),
    WOODEN_PICKAXE(1), STONE_PICKAXE(1), IRON_PICKAXE(1), GOLDEN_PICKAXE(1), DIAMOND_PICKAXE(1),
    WOODEN_AXE(1), STONE_AXE(1), IRON_AXE(1), GOLDEN_AXE(1), DIAMOND_AXE(1),
    WOODEN_HOE(1), STONE_HOE(1), IRON_HOE(1), GOLDEN_HOE(1), DIAMOND_HOE(1),
    BOW(1), CROSSBOW(1), TRIDENT(1), FISHING_ROD(1), SHIELD(1), SHEARS(1), FLINT_AND_STEEL(1),
    CARROT_ON_A_STICK(1),
    // Armour
    LEATHER_HELMET(1), LEATHER_CHESTPLATE(1), LEATHER_LEGGINGS(1), LEATHER_BOOTS(1),
    CHAINMAIL_HELMET(1), CHAINMAIL_CHESTPLATE(1), CHAINMAIL_LEGGINGS(1), CHAINMAIL_BOOTS(1),
    IRON_HELMET(1), IRON_CHESTPLATE(1), IRON_LEGGINGS(1), IRON_BOOTS(1),
    GOLDEN_HELMET(1), GOLDEN_CHESTPLATE(1), GOLDEN_LEGGINGS(1), GOLDEN_BOOTS(1),
    DIAMOND_HELMET(1), DIAMOND_CHESTPLATE(1), DIAMOND_LEGGINGS(1), DIAMOND_BOOTS(1),
    TURTLE_HELMET(1), ELYTRA(1);

    private final int maxStack;

    Material() {
        this(64);
    }

    Material(int maxStack) {
        this.maxStack = maxStack;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    /** The constant for a name, ignoring case and an optional minecraft: prefix; null if none. */
    public static Material matchMaterial(String name) {
        if (name == null) {
            return null;
        }
        String n = name.trim().toUpperCase(java.util.Locale.ROOT);
        if (n.startsWith("MINECRAFT:")) {
            n = n.substring("MINECRAFT:".length());
        }
        try {
            return valueOf(n.replace(' ', '_'));
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
