/*
 * Handles a player dropping an enchanted "Parchment" paper held on the cursor onto a tool or
 * weapon slot. onClick filters the click by cursor item, target material and stack size. It then
 * passes the target and the paper to the shared PaperHandler once for each supported material,
 * with that material's default attack speed and damage, and cancels the click. damageAttribute
 * reads tries and increments from the paper's lore and rolls a success chance from its rarity
 * line. From the roll, the tries left and the item's current attack damage and speed modifiers, it
 * picks which PaperHandler call to make.
 */
package me.base95.attributes;

import java.util.Iterator;
import java.util.List;

import me.base95.EnchantsApi.PaperHandler;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DragDropPaper implements Listener {
	
	NewPaper NOUPAPER = new NewPaper();
	
	/**
	 * Single PaperHandler shared by both methods; every outcome of a parchment drop is delegated
	 * to it.
	 */
	PaperHandler paperHandler = new PaperHandler();
	
	// Percentage Chance
	public static boolean getRandomBoolean(float probability) {
        // Math.random() gives [0,1), so randomValue lies in [0,100). A probability of 25 returns
        // true about a quarter of the time, 0 returns true only when the draw is exactly 0, and
        // 100 or more always returns true.
        double randomValue = Math.random() * 100;
        if (randomValue <= probability) {
            return true;
        } else {
            return false;
        }
    }
	
	
	/**
	 * Expects current to be an item with meta and player to have a location. A null cursor, or one
	 * without lore, makes the method return without calling any handler.
	 */
	public void damageAttribute(ItemStack current, ItemStack cursor, double default_damage, double default_speed, Player player) {
			
				ItemMeta im = current.getItemMeta();
				// Baseline roll at 0%, so val starts false unless the draw is exactly 0; a rarity
				// match below replaces it.
				boolean val =  getRandomBoolean(0f);
				// Both are passed to PaperHandler as null; this method never assigns them.
				AttributeModifier DamageModifier = null;
				AttributeModifier SpeedModifier = null;
				int tries = 0;
				double aIncrement = 0;
				double sIncrement = 0;
				Location loc = player.getLocation();
				
				
				// Every handler call sits inside this nesting, so only a cursor carrying lore
				// leads to any action.
				if(cursor != null) {
					if(cursor.hasItemMeta()) {
						if(cursor.getItemMeta() != null) {
							if(cursor.getItemMeta().hasLore()) {
								
								ItemMeta meta = cursor.getItemMeta();
								List<String> lore = cursor.getItemMeta().getLore();
								String subTries = lore.get(2).substring(11);
								String attackIncrement = lore.get(3).substring(5, 8);
								String speedIncrement = lore.get(4).substring(5, 8);
								tries = Integer.parseInt(subTries);
								aIncrement = Double.parseDouble(attackIncrement);
								sIncrement = Double.parseDouble(speedIncrement);
								
								String l = lore.get(1);
								// Seven entries; getRandomNumberInRange(0, 6) includes both ends,
								// so indices 0 to 6 reach every entry.
								String[] triesList = new String[] {"worn", "blurred", "burnt", "full of dust", "unreadable", "unintelligible", "wet"};
								int random = NewPaper.getRandomNumberInRange(0, 6);
								String getTriesNames = triesList[random];
								
								if(l.contains("Legendary"))val = getRandomBoolean(10f);
								if(l.contains("Ancient")) val = getRandomBoolean(25f);
								if(l.contains("Exotic")) val = getRandomBoolean(35f);
								if(l.contains("Rare")) val = getRandomBoolean(50f);
								if(l.contains("Common")) val = getRandomBoolean(90f);
								
									// For an item with no modifiers, a successful roll calls
									// addWeaponAttributes with the defaults and increments. A
									// failed roll calls triesDrag while tries is above 1, and
									// paperDestroyed at 1 or below.
									if(!(im.hasAttributeModifiers())) {
										
										if (val == true) {
											paperHandler.addWeaponAttributes(player, loc, DamageModifier, SpeedModifier, current, im, default_damage, default_speed, aIncrement, sIncrement);
										}
										else if(tries <= 1 && val == true) {
											paperHandler.dragPaperSuccess(player, loc, aIncrement, sIncrement);
										}
										if(val == false) {
											if(tries > 1) {
												paperHandler.triesDrag(tries, lore, cursor, player, meta, loc, getTriesNames);
											}
											else if(tries <= 1) {
												paperHandler.paperDestroyed(player, loc);
										}
									}
									
								}
							else if(im.hasAttributeModifiers()) {
									
									// Both attack damage and attack speed modifiers must be
									// present; an item carrying only other modifiers leaves the
									// method without any handler call.
									if(im.getAttributeModifiers(Attribute.GENERIC_ATTACK_DAMAGE) == null) return;
									if(im.getAttributeModifiers(Attribute.GENERIC_ATTACK_SPEED) == null) return;
									double damage = 0.0D;
									double speed = 0.0D;
									// If several modifiers exist for an attribute, only the amount
									// of the last one iterated is kept.
									for(AttributeModifier am : im.getAttributeModifiers(Attribute.GENERIC_ATTACK_DAMAGE)) {
										damage = am.getAmount();
									}
									
									for(AttributeModifier am : im.getAttributeModifiers(Attribute.GENERIC_ATTACK_SPEED)) {
										speed = am.getAmount();
									}
	
										// The caps are damage below 15 and speed below 5. For
										// example, damage 14 with speed 5.2 fails the first test
										// and matches the second, so only removeDamageAttribute
										// runs. Damage 15 with speed 6 matches none of the three
										// and falls to maxReached.
										if (val == true && damage > 0 && damage < 15 && speed > 0 && speed < 5) {
											paperHandler.removeWeapAttributes(player, loc, DamageModifier, SpeedModifier, current, im, damage, speed, aIncrement, sIncrement);
	
										}
										else if(val == true && damage > 0 && damage < 15 && speed > 0 && speed >= 5) {
											paperHandler.removeDamageAttribute(player, loc, DamageModifier, current, im, damage, aIncrement);
											
										}
										else if(val == true && damage > 0 && damage >= 15 && speed > 0 && speed < 5) {
											paperHandler.removeSpeedAttribute(player, loc, SpeedModifier, current, im, speed, sIncrement);
										}
										
										else if (val == true) {
											paperHandler.maxReached(player, loc);
										}
										
										else if(tries <= 1 && val == true) {
											paperHandler.dragPaperSuccess(player, loc, aIncrement, sIncrement);
										}
										// On a failed roll with more than one try left, triesDrag
										// is called only when at least one stat is still under its
										// cap; otherwise maxReached is called.
										if(val == false) {
											if(tries > 1) {
												if(damage > 0 && damage < 15 && speed > 0 && speed < 5) {
													paperHandler.triesDrag(tries, lore, cursor, player, meta, loc, getTriesNames);
												}
												else if(damage > 0 && damage < 15 && speed > 0 && speed >= 5) {
													paperHandler.triesDrag(tries, lore, cursor, player, meta, loc, getTriesNames);
												}
												else if(damage > 0 && damage >= 15 && speed > 0 && speed < 5) {
													paperHandler.triesDrag(tries, lore, cursor, player, meta, loc, getTriesNames);
												}
												else paperHandler.maxReached(player, loc); 
											}
											else if(tries <= 1) {
												paperHandler.paperDestroyed(player, loc);
											}
										}
									}
							}
						}
					}
				}
	}
		

		/**
		 * Handles only a single enchanted paper whose display name contains "Parchment", dropped
		 * onto one of 25 materials: sword, axe, pickaxe, shovel or hoe in five tiers each. Every
		 * other click passes through untouched.
		 */
		@EventHandler
		public void onClick(InventoryClickEvent e) {
			// The cast assumes the clicker is a Player.
			Player player = (Player) e.getWhoClicked();
			ItemStack cursor = e.getCursor();
			if(cursor != null && cursor.getType().equals(Material.PAPER) && cursor.hasItemMeta()) {
				if(cursor.getItemMeta() != null) {
					if(cursor.getItemMeta().hasDisplayName()) {
						if(cursor.getItemMeta().getDisplayName().contains("Parchment")) {
							if(cursor.getItemMeta().hasEnchants()) {
								if(e.getCurrentItem() != null && (e.getCurrentItem().getType().equals(Material.DIAMOND_SWORD) || e.getCurrentItem().getType().equals(Material.GOLDEN_SWORD)
										|| e.getCurrentItem().getType().equals(Material.IRON_SWORD) || e.getCurrentItem().getType().equals(Material.STONE_SWORD) || e.getCurrentItem().getType().equals(Material.WOODEN_SWORD)
										|| e.getCurrentItem().getType().equals(Material.DIAMOND_AXE) || e.getCurrentItem().getType().equals(Material.GOLDEN_AXE) || e.getCurrentItem().getType().equals(Material.IRON_AXE)
										|| e.getCurrentItem().getType().equals(Material.STONE_AXE) || e.getCurrentItem().getType().equals(Material.WOODEN_AXE) || e.getCurrentItem().getType().equals(Material.DIAMOND_PICKAXE)
										|| e.getCurrentItem().getType().equals(Material.GOLDEN_PICKAXE) || e.getCurrentItem().getType().equals(Material.IRON_PICKAXE) || e.getCurrentItem().getType().equals(Material.STONE_PICKAXE)
										|| e.getCurrentItem().getType().equals(Material.WOODEN_PICKAXE) || e.getCurrentItem().getType().equals(Material.DIAMOND_SHOVEL) || e.getCurrentItem().getType().equals(Material.GOLDEN_SHOVEL)
										|| e.getCurrentItem().getType().equals(Material.IRON_SHOVEL) || e.getCurrentItem().getType().equals(Material.STONE_SHOVEL) || e.getCurrentItem().getType().equals(Material.WOODEN_SHOVEL)
										|| e.getCurrentItem().getType().equals(Material.DIAMOND_HOE) || e.getCurrentItem().getType().equals(Material.GOLDEN_HOE) || e.getCurrentItem().getType().equals(Material.IRON_HOE)
										|| e.getCurrentItem().getType().equals(Material.STONE_HOE) || e.getCurrentItem().getType().equals(Material.WOODEN_HOE)) && cursor.getAmount() == 1) {
									// A CRAFTING view is the player's own inventory; in creative
									// mode it is closed before the paper is handed on.
									if(e.getInventory().getType().equals(InventoryType.CRAFTING)) {
										if(player.getGameMode().equals(GameMode.CREATIVE)) {
											player.closeInventory();
										}
									}
									ItemStack current = e.getCurrentItem();
									
									
									/** Swords **/
									double Sword_default_speed = 1.6;
									double dSword_default_damage = 7;
									double gSword_default_damage = 4;
									double iSword_default_damage = 6;
									double sSword_default_damage = 5;
									
									// Each call passes the material it is meant for with that
									// tool's default speed, then damage. current and cursor are
									// the same for all 25 calls.
									paperHandler.getPaperHandler(player, current, cursor, Material.DIAMOND_SWORD, Sword_default_speed, dSword_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.GOLDEN_SWORD, Sword_default_speed, gSword_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.IRON_SWORD, Sword_default_speed, iSword_default_damage);
									// Wooden swords reuse the golden damage value.
									paperHandler.getPaperHandler(player, current, cursor, Material.STONE_SWORD, Sword_default_speed, sSword_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.WOODEN_SWORD, Sword_default_speed, gSword_default_damage);
									
									
									/** Pickaxes **/
									double Pickaxe_default_speed = 1.2;
									double dPickaxe_default_damage = 5;
									double gPickaxe_default_damage = 2;
									double iPickaxe_default_damage = 4;
									double sPickaxe_default_damage = 3;
									double wPickaxe_default_damage = 2;
									
									paperHandler.getPaperHandler(player, current, cursor, Material.DIAMOND_PICKAXE, Pickaxe_default_speed, dPickaxe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.GOLDEN_PICKAXE, Pickaxe_default_speed, gPickaxe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.IRON_PICKAXE, Pickaxe_default_speed, iPickaxe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.STONE_PICKAXE, Pickaxe_default_speed, sPickaxe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.WOODEN_PICKAXE, Pickaxe_default_speed, wPickaxe_default_damage);
									
									
									/** Axes **/
									double Axe_default_speed = 1.2;
									double dAxe_default_damage = 9;
									double gAxe_default_damage = 7;
									double iAxe_default_damage = 9;
									double sAxe_default_damage = 9;
									double wAxe_default_damage = 7;
									
									paperHandler.getPaperHandler(player, current, cursor, Material.DIAMOND_AXE, Axe_default_speed, dAxe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.GOLDEN_AXE, Axe_default_speed, gAxe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.IRON_AXE, Axe_default_speed, iAxe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.STONE_AXE, Axe_default_speed, sAxe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.WOODEN_AXE, Axe_default_speed, wAxe_default_damage);
									
									
									/** Shovels **/
									double Shovel_default_speed = 1.0;
									double dShovel_default_damage = 5.5;
									double gShovel_default_damage = 2.5;
									double iShovel_default_damage = 4.5;
									double sShovel_default_damage = 3.5;
									double wShovel_default_damage = 2.5;
									
									paperHandler.getPaperHandler(player, current, cursor, Material.DIAMOND_SHOVEL, Shovel_default_speed, dShovel_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.GOLDEN_SHOVEL, Shovel_default_speed, gShovel_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.IRON_SHOVEL, Shovel_default_speed, iShovel_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.STONE_SHOVEL, Shovel_default_speed, sShovel_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.WOODEN_SHOVEL, Shovel_default_speed, wShovel_default_damage);
									
									
									/** Hoes **/
									double Hoe_default_damage = 1;
									// Hoes keep damage fixed at 1 and vary speed by tier, the
									// reverse of the other groups.
									double dHoe_default_speed = 4;
									double gHoe_default_speed = 1;
									double iHoe_default_speed = 3;
									double sHoe_default_speed = 2;
									double wHoe_default_speed = 1;
									
									paperHandler.getPaperHandler(player, current, cursor, Material.DIAMOND_HOE, dHoe_default_speed, Hoe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.GOLDEN_HOE, gHoe_default_speed, Hoe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.IRON_HOE, iHoe_default_speed, Hoe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.STONE_HOE, sHoe_default_speed, Hoe_default_damage);
									paperHandler.getPaperHandler(player, current, cursor, Material.WOODEN_HOE, wHoe_default_speed, Hoe_default_damage);
									
									// Cancelling stops the server's default click handling, so the
									// paper is not placed into or swapped with the slot.
									e.setCancelled(true);
								}
							}
						}
					}
				}
			}
		}
}
