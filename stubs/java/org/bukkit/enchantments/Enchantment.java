// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.enchantments;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

/**
 * The game's enchantments (1.15): the API constant name, the game key, the maximum level, the
 * items each one fits and the groups that exclude each other, as the game rules describe them.
 */
public final class Enchantment {
    /** Which items an enchantment fits. */
    private enum Target {
        ARMOR, HEAD, FEET, WEARABLE, SWORD, SWORD_AXE, DIGGER, BREAKABLE, VANISHABLE, BOW, CROSSBOW,
        TRIDENT, FISHING_ROD;

        boolean includes(Material m) {
            switch (this) {
                case ARMOR: return isArmor(m);
                case HEAD: return is(m, "_HELMET");
                case FEET: return is(m, "_BOOTS");
                case WEARABLE: return isWearable(m);
                case SWORD: return is(m, "_SWORD");
                case SWORD_AXE: return is(m, "_SWORD") || is(m, "_AXE");
                case DIGGER: return is(m, "_PICKAXE") || is(m, "_SHOVEL") || is(m, "_AXE");
                case BREAKABLE: return isDamageable(m);
                case VANISHABLE: return isDamageable(m) || isWearable(m);
                case BOW: return m == Material.BOW;
                case CROSSBOW: return m == Material.CROSSBOW;
                case TRIDENT: return m == Material.TRIDENT;
                default: return m == Material.FISHING_ROD;
            }
        }
    }

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL", "protection", 4, Target.ARMOR);
    public static final Enchantment PROTECTION_FIRE = new Enchantment("PROTECTION_FIRE", "fire_protection", 4, Target.ARMOR);
    public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL", "feather_falling", 4, Target.FEET);
    public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment("PROTECTION_EXPLOSIONS", "blast_protection", 4, Target.ARMOR);
    public static final Enchantment PROTECTION_PROJECTILE = new Enchantment("PROTECTION_PROJECTILE", "projectile_protection", 4, Target.ARMOR);
    public static final Enchantment OXYGEN = new Enchantment("OXYGEN", "respiration", 3, Target.HEAD);
    public static final Enchantment WATER_WORKER = new Enchantment("WATER_WORKER", "aqua_affinity", 1, Target.HEAD);
    public static final Enchantment THORNS = new Enchantment("THORNS", "thorns", 3, Target.ARMOR);
    public static final Enchantment DEPTH_STRIDER = new Enchantment("DEPTH_STRIDER", "depth_strider", 3, Target.FEET);
    public static final Enchantment FROST_WALKER = new Enchantment("FROST_WALKER", "frost_walker", 2, Target.FEET);
    public static final Enchantment BINDING_CURSE = new Enchantment("BINDING_CURSE", "binding_curse", 1, Target.WEARABLE);
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", "sharpness", 5, Target.SWORD_AXE);
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD", "smite", 5, Target.SWORD_AXE);
    public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS", "bane_of_arthropods", 5, Target.SWORD_AXE);
    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK", "knockback", 2, Target.SWORD);
    public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT", "fire_aspect", 2, Target.SWORD);
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS", "looting", 3, Target.SWORD);
    public static final Enchantment SWEEPING_EDGE = new Enchantment("SWEEPING_EDGE", "sweeping", 3, Target.SWORD);
    /**
     * In the game Efficiency also fits shears, but the DIGGER target here covers only pickaxes,
     * shovels and axes, so canEnchantItem gives false for shears in this stub.
     */
    public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED", "efficiency", 5, Target.DIGGER);
    public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH", "silk_touch", 1, Target.DIGGER);
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY", "unbreaking", 3, Target.BREAKABLE);
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS", "fortune", 3, Target.DIGGER);
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", "power", 5, Target.BOW);
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK", "punch", 2, Target.BOW);
    public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE", "flame", 1, Target.BOW);
    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", "infinity", 1, Target.BOW);
    public static final Enchantment LUCK = new Enchantment("LUCK", "luck_of_the_sea", 3, Target.FISHING_ROD);
    public static final Enchantment LURE = new Enchantment("LURE", "lure", 3, Target.FISHING_ROD);
    public static final Enchantment LOYALTY = new Enchantment("LOYALTY", "loyalty", 3, Target.TRIDENT);
    public static final Enchantment IMPALING = new Enchantment("IMPALING", "impaling", 5, Target.TRIDENT);
    public static final Enchantment RIPTIDE = new Enchantment("RIPTIDE", "riptide", 3, Target.TRIDENT);
    public static final Enchantment CHANNELING = new Enchantment("CHANNELING", "channeling", 1, Target.TRIDENT);
    public static final Enchantment MULTISHOT = new Enchantment("MULTISHOT", "multishot", 1, Target.CROSSBOW);
    public static final Enchantment QUICK_CHARGE = new Enchantment("QUICK_CHARGE", "quick_charge", 3, Target.CROSSBOW);
    public static final Enchantment PIERCING = new Enchantment("PIERCING", "piercing", 4, Target.CROSSBOW);
    public static final Enchantment MENDING = new Enchantment("MENDING", "mending", 1, Target.BREAKABLE);
    public static final Enchantment VANISHING_CURSE = new Enchantment("VANISHING_CURSE", "vanishing_curse", 1, Target.VANISHABLE);

    /** Each row is a group whose members exclude each other. */
    private static final List<List<Enchantment>> EXCLUSIVE = Arrays.asList(
            Arrays.asList(DAMAGE_ALL, DAMAGE_UNDEAD, DAMAGE_ARTHROPODS),
            Arrays.asList(PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_EXPLOSIONS, PROTECTION_PROJECTILE),
            Arrays.asList(DEPTH_STRIDER, FROST_WALKER),
            Arrays.asList(SILK_TOUCH, LOOT_BONUS_BLOCKS),
            Arrays.asList(ARROW_INFINITE, MENDING),
            Arrays.asList(MULTISHOT, PIERCING),
            Arrays.asList(RIPTIDE, LOYALTY),
            Arrays.asList(RIPTIDE, CHANNELING));

    private final String name;
    private final NamespacedKey key;
    private final int maxLevel;
    private final Target target;

    private Enchantment(String name, String key, int maxLevel, Target target) {
        this.name = name;
        this.key = NamespacedKey.minecraft(key);
        this.maxLevel = maxLevel;
        this.target = target;
    }

    /** The API's constant name, such as DAMAGE_ALL. */
    public String getName() {
        return name;
    }

    /** The game's key, such as minecraft:sharpness. */
    public NamespacedKey getKey() {
        return key;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getStartLevel() {
        return 1;
    }

    public boolean canEnchantItem(ItemStack item) {
        return item != null && target.includes(item.getType());
    }

    /** True when the two are different members of one exclusive group. */
    public boolean conflictsWith(Enchantment other) {
        // An enchantment never conflicts with itself in this stub, unlike Bukkit on a 1.15 server,
        // where the game counts an enchantment as incompatible with itself and conflictsWith gives
        // true.
        if (other == null || other == this) {
            return false;
        }
        for (List<Enchantment> group : EXCLUSIVE) {
            if (group.contains(this) && group.contains(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Enchantment[" + key + ", " + name + "]";
    }

    private static boolean is(Material m, String suffix) {
        return m != null && m.name().endsWith(suffix);
    }

    private static boolean isArmor(Material m) {
        return is(m, "_HELMET") || is(m, "_CHESTPLATE") || is(m, "_LEGGINGS") || is(m, "_BOOTS");
    }

    private static boolean isWearable(Material m) {
        return isArmor(m) || m == Material.ELYTRA || m == Material.CARVED_PUMPKIN;
    }

    private static boolean isDamageable(Material m) {
        return is(m, "_SWORD") || is(m, "_AXE") || is(m, "_PICKAXE") || is(m, "_SHOVEL") || is(m, "_HOE")
                || isArmor(m) || m == Material.BOW || m == Material.CROSSBOW || m == Material.TRIDENT
                || m == Material.FISHING_ROD || m == Material.SHEARS || m == Material.SHIELD
                || m == Material.FLINT_AND_STEEL || m == Material.CARROT_ON_A_STICK || m == Material.ELYTRA;
    }
}
