/*
 * Applies bought books and feathers by dropping them onto an item in the inventory and checks that
 * each applies once and never against a conflicting enchantment. Each test buys its items with
 * clicks in a shop, and its last click closes the shop. A refused book stays on the cursor until
 * it is clicked back into a slot.
 */
package me.base95.eventos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.base95.HostSession;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class DragDropTest extends HostSession {

	@Test
	void weaponBookEnchantsAWeaponButNotTwiceNorAgainstAConflict() {
		put(0, new ItemStack(Material.DIAMOND_SWORD));
		run("/xp 40", "/enchant", "click 13", "click 21", "click 21", "click 23", "click 44");

		assertTrue(dropOn(find("Sharpness V"), 0).contains("Sharpness V applied"));
		assertEquals(5, slot(0).getEnchantmentLevel(Enchantment.DAMAGE_ALL));
		// A book that applies is used up, leaving the cursor empty.
		assertEquals(Material.AIR, player.getItemOnCursor().getType());

		int smite = find("Smite V");
		assertTrue(dropOn(smite, 0).contains("Conflicting Enchants Combination"));
		assertEquals(0, slot(0).getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
		// Puts the refused Smite book back so that the next drop starts with an empty cursor.
		run("click " + raw(smite));

		assertTrue(dropOn(find("Sharpness V"), 0).contains("Sharpness V already applied"));
		assertEquals(1, slot(0).getEnchantments().size());
	}

	@Test
	void armorBookEnchantsOnlyThePiecesItNames() {
		put(0, new ItemStack(Material.DIAMOND_HELMET));
		run("/xp 30", "/enchant", "click 15", "click 10", "click 5", "click 7", "click 44");

		assertTrue(dropOn(find("Protection IV"), 0).contains("Protection IV applied"));
		assertEquals(4, slot(0).getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));

		int depth = find("Depth Strider");
		// Depth Strider, a boots enchantment, is carried onto the helmet and clicked again; the
		// helmet must stay at slot 0 with only Protection.
		run("click " + raw(depth), "click " + raw(0), "click " + raw(0));
		assertEquals(Material.DIAMOND_HELMET, slot(0).getType());
		assertEquals(1, slot(0).getEnchantments().size());
		run("click " + raw(depth));

		assertTrue(dropOn(find("Fire Protection IV"), 0).contains("Conflicting Enchants Combination"));
		assertEquals(0, slot(0).getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
	}

	@Test
	void customFeatherAddsItsLineAndSuperSpeedItsModifierOnce() {
		put(0, new ItemStack(Material.DIAMOND_BOOTS));
		run("/xp 40", "/enchant", "click 21", "click 0", "click 1", "click 1", "click 35");

		assertTrue(dropOn(find("Super Speed"), 0).contains("Super Speed applied"));
		assertEquals(1, slot(0).getItemMeta().getAttributeModifiers(Attribute.GENERIC_MOVEMENT_SPEED).size());
		assertTrue(dropOn(find("Double Jump"), 0).contains("Double Jump applied"));
		// Lore lines follow the order in which the feathers were applied.
		assertEquals(Arrays.asList(CustomMenu.item3, CustomMenu.item2), slot(0).getItemMeta().getLore());

		assertTrue(dropOn(find("Super Speed"), 0).contains("Super Speed already applied"));
		assertEquals(2, slot(0).getItemMeta().getLore().size());
		// The refused feather stays on the cursor.
		assertFalse(player.getItemOnCursor().getType() == Material.AIR);
	}
}
