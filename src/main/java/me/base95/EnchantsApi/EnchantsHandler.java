/*
 * Turns hyphenated enchantment names from text input into Bukkit Enchantment constants, with one
 * lookup for armor and one for weapons and tools. Each method lowercases its argument and runs it
 * through a string switch, so matching ignores case but is otherwise exact. The class keeps no
 * state, and a name with no matching case yields null, which callers must check before applying
 * the result.
 */
package me.base95.EnchantsApi;

import org.bukkit.enchantments.Enchantment;

public class EnchantsHandler {

    /**
     * Matches only the armor set, so a weapon name such as "sharpness" falls through every case
     * and returns null. Example: "Feather-Falling" lowercases to "feather-falling" and yields
     * PROTECTION_FALL, while "feather_falling" with an underscore matches nothing.
     */
    public Enchantment armorEnchants(String enchant) {
        // Stays null when no case matches, because the switch has no default branch.
        Enchantment ench = null;
		// A null argument throws NullPointerException here, before any case is checked.
		switch (enchant.toLowerCase()) {
            case "aqua-affinity":
                ench = Enchantment.WATER_WORKER;
			break;
            case "blast-protection":
                ench = Enchantment.PROTECTION_EXPLOSIONS;
            break;
            case "binding":
                ench = Enchantment.BINDING_CURSE;
            break;
            case "depth-strider":
                ench = Enchantment.DEPTH_STRIDER;
            break;
            case "feather-falling":
                ench = Enchantment.PROTECTION_FALL;
            break;
            case "fire-protection":
                ench = Enchantment.PROTECTION_FIRE;
            break;
            case "frost-walker":
                ench = Enchantment.FROST_WALKER;
            break;
            // The mending, unbreaking and vanish keys also appear in weaponsEnchants with the same
            // constants, so those three names resolve through either method.
            case "mending":
                ench = Enchantment.MENDING;
            break;
            case "protection":
                ench = Enchantment.PROTECTION_ENVIRONMENTAL;
            break;
            case "projectile-protection":
                ench = Enchantment.PROTECTION_PROJECTILE;
            break;
            case "respiration":
                ench = Enchantment.OXYGEN;
            break;
            case "thorns":
                ench = Enchantment.THORNS;
            break;
            case "vanish":
                ench = Enchantment.VANISHING_CURSE;
            break;
            case "unbreaking":
                ench = Enchantment.DURABILITY;
            break;
        }
        return ench;
    }

    /**
     * Covers melee, ranged, trident, fishing and digging enchantments under hyphenated or
     * single-word keys, and armor-only names such as "thorns" return null. Example: "Silk-Touch"
     * becomes "silk-touch" and yields SILK_TOUCH.
     */
    public Enchantment weaponsEnchants(String enchant) {
        Enchantment ench = null;
		switch (enchant.toLowerCase()) {
            case "channeling":
                ench = Enchantment.CHANNELING;
            break;
            case "efficiency":
                ench = Enchantment.DIG_SPEED;
            break;
            case "fire-aspect":
                ench = Enchantment.FIRE_ASPECT;
            break;
            case "flame":
                ench = Enchantment.ARROW_FIRE;
            break;
            case "fortune":
                ench = Enchantment.LOOT_BONUS_BLOCKS;
            break;
            case "impaling":
                ench = Enchantment.IMPALING;
            break;
            case "knockback":
                ench = Enchantment.KNOCKBACK;
            break;
            case "infinity":
                ench = Enchantment.ARROW_INFINITE;
            break;
            case "looting":
                ench = Enchantment.LOOT_BONUS_MOBS;
            break;
            case "loyalty":
                ench = Enchantment.LOYALTY;
            break;
            case "luck":
                ench = Enchantment.LUCK;
            break;
            case "lure":
                ench = Enchantment.LURE;
            break;
            case "multishot":
                ench = Enchantment.MULTISHOT;
            break;
            case "piercing":
                ench = Enchantment.PIERCING;
            break;
            case "power":
                ench = Enchantment.ARROW_DAMAGE;
            break;
            case "punch":
                ench = Enchantment.ARROW_KNOCKBACK;
            break;
            case "quick-charge":
                ench = Enchantment.QUICK_CHARGE;
            break;
            case "riptide":
                ench = Enchantment.RIPTIDE;
            break;
            case "sharpness":
                ench = Enchantment.DAMAGE_ALL;
            break;
            case "smite":
                ench = Enchantment.DAMAGE_UNDEAD;
            break;
            // The key is the single word "arthropods", so any longer spelling of the name would
            // not match.
            case "arthropods":
                ench = Enchantment.DAMAGE_ARTHROPODS;
            break;
            case "silk-touch":
                ench = Enchantment.SILK_TOUCH;
            break;
            case "sweeping-edge":
                ench = Enchantment.SWEEPING_EDGE;
            break;
            case "vanish":
                ench = Enchantment.VANISHING_CURSE;
            break;
            case "mending":
                ench = Enchantment.MENDING;
            break;
            case "unbreaking":
                ench = Enchantment.DURABILITY;
            break;
        }
        // Returns null for any name not listed above, leaving the caller to decide how to report
        // it.
        return ench;
    }
}
