/*
 * Turns item names from text input into Bukkit Material values for each armor slot and for weapons
 * and tools, and writes a kit label into an item's lore. Each filter method lowercases its
 * argument and matches it against underscore-separated names that mirror the Material constant
 * names. Unlike a missing enchantment, an unknown item name falls back to Material.AIR, not null.
 * The methods share no state and may be called in any order.
 */
package me.base95.EnchantsApi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MaterialHandler {

    /**
     * Accepts only helmet names, and turtle_helmet is the one armor material here with no entry in
     * the other slot filters. Example: "IRON_HELMET" lowercases to "iron_helmet" and returns
     * IRON_HELMET, while "iron_boots" returns AIR.
     */
    public Material filterHelmet(String helmet) {
		// The null initializer is always overwritten, since the default branch assigns AIR.
		Material helmet_transform = null;
		switch (helmet.toLowerCase()) {
			case "leather_helmet":
				helmet_transform = Material.LEATHER_HELMET;
			break;
			case "golden_helmet":
				helmet_transform = Material.GOLDEN_HELMET;
			break;
			case "chainmail_helmet":
				helmet_transform = Material.CHAINMAIL_HELMET;
			break;
			case "turtle_helmet":
				helmet_transform = Material.TURTLE_HELMET;
			break;
			case "iron_helmet":
				helmet_transform = Material.IRON_HELMET;
			break;
			case "diamond_helmet":
				helmet_transform = Material.DIAMOND_HELMET;
			break;
			// AIR marks an unknown name, so callers test for AIR rather than null; a null argument
			// still throws NullPointerException at toLowerCase.
			default:
				helmet_transform = Material.AIR;
			break;
		}
		return helmet_transform;
    }
    
    /**
     * Chest-slot version of filterHelmet with five material tiers and the same AIR fallback.
     */
    public Material filterChestplate(String chestplate) {
		Material chestplate_transform = null;
		switch (chestplate.toLowerCase()) {
			case "leather_chestplate":
				chestplate_transform = Material.LEATHER_CHESTPLATE;
			break;
			case "golden_chestplate":
				chestplate_transform = Material.GOLDEN_CHESTPLATE;
			break;
			case "chainmail_chestplate":
				chestplate_transform = Material.CHAINMAIL_CHESTPLATE;
			break;
			case "iron_chestplate":
				chestplate_transform = Material.IRON_CHESTPLATE;
			break;
			case "diamond_chestplate":
				chestplate_transform = Material.DIAMOND_CHESTPLATE;
			break;
			default:
				chestplate_transform = Material.AIR;
			break;
		}
		return chestplate_transform;
    }

    /**
     * Keys end in "_leggings", so a name such as "iron_legs" returns AIR.
     */
    public Material filterLeggings(String legs) {
		Material legs_transform = null;
		switch (legs.toLowerCase()) {
			case "leather_leggings":
				legs_transform = Material.LEATHER_LEGGINGS;
			break;
			case "golden_leggings":
				legs_transform = Material.GOLDEN_LEGGINGS;
			break;
			case "chainmail_leggings":
				legs_transform = Material.CHAINMAIL_LEGGINGS;
			break;
			case "iron_leggings":
				legs_transform = Material.IRON_LEGGINGS;
			break;
			case "diamond_leggings":
				legs_transform = Material.DIAMOND_LEGGINGS;
			break;
			default:
				legs_transform = Material.AIR;
			break;
		}
		return legs_transform;
    }

    /**
     * Boot-slot version with the same five tiers and AIR fallback.
     */
    public Material filterBoots(String boots) {
		Material boots_transform = null;
		switch (boots.toLowerCase()) {
			case "leather_boots":
				boots_transform = Material.LEATHER_BOOTS;
			break;
			case "golden_boots":
				boots_transform = Material.GOLDEN_BOOTS;
			break;
			case "chainmail_boots":
				boots_transform = Material.CHAINMAIL_BOOTS;
			break;
			case "iron_boots":
				boots_transform = Material.IRON_BOOTS;
			break;
			case "diamond_boots":
				boots_transform = Material.DIAMOND_BOOTS;
			break;
			default:
				boots_transform = Material.AIR;
			break;
		}
		return boots_transform;
    }

    /**
     * Handles held items: swords, axes, pickaxes, shovels and hoes in wooden, stone, iron, golden
     * and diamond, plus shield, bow, crossbow, fishing_rod and trident. Armor names are not
     * listed, so "diamond_helmet" returns AIR here.
     */
    public Material filteritems(String item) {
		Material items_transform = null;
		switch (item.toLowerCase()) {
			case "golden_sword":
				items_transform = Material.GOLDEN_SWORD;
			break;
			case "wooden_sword":
				items_transform = Material.WOODEN_SWORD;
			break;
			case "stone_sword":
				items_transform = Material.STONE_SWORD;
			break;
			case "iron_sword":
				items_transform = Material.IRON_SWORD;
			break;
			case "diamond_sword":
				items_transform = Material.DIAMOND_SWORD;
			break;
			case "golden_axe":
				items_transform = Material.GOLDEN_AXE;
			break;
			case "wooden_axe":
				items_transform = Material.WOODEN_AXE;
			break;
			case "stone_axe":
				items_transform = Material.STONE_AXE;
			break;
			case "iron_axe":
				items_transform = Material.IRON_AXE;
			break;
			case "diamond_axe":
				items_transform = Material.DIAMOND_AXE;
			break;
			case "golden_pickaxe":
				items_transform = Material.GOLDEN_PICKAXE;
			break;
			case "wooden_pickaxe":
				items_transform = Material.WOODEN_PICKAXE;
			break;
			case "stone_pickaxe":
				items_transform = Material.STONE_PICKAXE;
			break;
			case "iron_pickaxe":
				items_transform = Material.IRON_PICKAXE;
			break;
			case "diamond_pickaxe":
				items_transform = Material.DIAMOND_PICKAXE;
			break;
			case "golden_shovel":
				items_transform = Material.GOLDEN_SHOVEL;
			break;
			case "wooden_shovel":
				items_transform = Material.WOODEN_SHOVEL;
			break;
			case "stone_shovel":
				items_transform = Material.STONE_SHOVEL;
			break;
			case "iron_shovel":
				items_transform = Material.IRON_SHOVEL;
			break;
			case "diamond_shovel":
				items_transform = Material.DIAMOND_SHOVEL;
			break;
			case "golden_hoe":
				items_transform = Material.GOLDEN_HOE;
			break;
			case "wooden_hoe":
				items_transform = Material.WOODEN_HOE;
			break;
			case "stone_hoe":
				items_transform = Material.STONE_HOE;
			break;
			case "iron_hoe":
				items_transform = Material.IRON_HOE;
			break;
			case "diamond_hoe":
				items_transform = Material.DIAMOND_HOE;
			break;
			case "shield":
				items_transform = Material.SHIELD;
			break;
			case "bow":
				items_transform = Material.BOW;
			break;
			case "crossbow":
				items_transform = Material.CROSSBOW;
			break;
			case "fishing_rod":
				items_transform = Material.FISHING_ROD;
			break;
			case "trident":
				items_transform = Material.TRIDENT;
			break;
			default:
				items_transform = Material.AIR;
			break;
		}
		return items_transform;
    }
    /**
     * Replaces the item's whole lore with one line. Example: ilore "Warrior" gives GRAY + "Kit " +
     * RESET + "Warrior", where the reset lets ilore show in its own or default color.
     */
    public void setItemsLore(ItemStack item, String ilore) {
		// Bukkit returns a copy of the meta, so the edits reach the item only through setItemMeta
		// below; for AIR this meta is null.
		ItemMeta im = item.getItemMeta();
		// A fresh list is used, so any lore already on the item is dropped rather than appended
		// to.
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.GRAY + "Kit " + ChatColor.RESET + ilore);
		im.setLore(lore);
		item.setItemMeta(im);
    }
}
