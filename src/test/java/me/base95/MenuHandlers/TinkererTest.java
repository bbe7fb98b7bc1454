/*
 * Trades enchanted items to the tinkerer for experience and withdraws their enchantments as items,
 * all through console clicks on a started host. The sword helper gives a diamond sword with
 * Sharpness V and Unbreaking III, so each test starts from two enchantments. A trade puts the item
 * in slot 20, previews with 29 and confirms with 33. A withdrawal opens from button 49, takes the
 * item at 4, previews with 13, and accepts with 48 or declines with 50.
 */
package me.base95.MenuHandlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.base95.HostSession;
import me.base95.eventos.CreateInv;
import me.base95.eventos.CustomMenu;
import me.base95.menus.TradeMenu;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class TinkererTest extends HostSession {

	ItemStack sword() {
		return item(Material.DIAMOND_SWORD, Enchantment.DAMAGE_ALL, 5, Enchantment.DURABILITY, 3);
	}

	@Test
	void tradeTakesTheItemAndPaysThePreviewedExperience() {
		put(0, sword());
		run("/xp 1", "/tinkerer");
		run("click " + raw(0), "click 20", "click 29");
		assertTrue(lore(menu().getItem(24)).contains("[ 300 Exp ]"), lore(menu().getItem(24)));
		run("click 33");
		assertNull(menu().getItem(20));
		assertNull(menu().getItem(24));
		// Level 1 holds 7 points, so the previewed 300 brings the total to 307, and the sword is
		// not given back.
		assertEquals(7 + 300, exp());
		assertEquals(-1, find(""));
	}

	@Test
	void plainItemGetsNoPreview() {
		put(0, new ItemStack(Material.DIAMOND_SWORD));
		run("/tinkerer");
		run("click " + raw(0), "click 20", "click 29");
		assertEquals(Material.DIAMOND_SWORD, menu().getItem(20).getType());
		assertNull(menu().getItem(24));
	}

	@Test
	void withdrawGivesTheBooksAndTheItemWithoutItsEnchantments() {
		put(0, sword());
		run("/tinkerer", "click 49");
		assertEquals(TradeMenu.titulTrader, title());
		run("click " + raw(0), "click 4", "click 13");
		// The preview shows one tag per enchantment from slot 18 on, in the sword's order.
		assertEquals(CreateInv.sharptag, menu().getItem(18).getItemMeta().getDisplayName());
		assertEquals(CreateInv.unbreaktag, menu().getItem(19).getItemMeta().getDisplayName());

		run("click 48");
		assertNull(menu().getItem(4));
		assertEquals(Material.ENCHANTED_BOOK, slot(find("Sharpness V")).getType());
		assertEquals(Material.ENCHANTED_BOOK, slot(find("Unbreaking III")).getType());
		// The two books take slots 0 and 1, so the bare sword comes back at slot 2.
		ItemStack back = slot(2);
		assertEquals(Material.DIAMOND_SWORD, back.getType());
		assertTrue(back.getEnchantments().isEmpty());
	}

	@Test
	void withdrawFromArmourAlsoGivesTheCustomEnchantmentsAsFeathers() {
		put(0, withLore(item(Material.DIAMOND_BOOTS, Enchantment.PROTECTION_ENVIRONMENTAL, 4), CustomMenu.item7, CustomMenu.item3));
		run("/tinkerer", "click 49");
		run("click " + raw(0), "click 4", "click 13");
		// Custom enchantments read from the lore preview as feathers, while Protection comes out
		// as a book.
		assertEquals(Material.FEATHER, menu().getItem(19).getType());
		run("click 48");
		assertEquals("Add Super Speed to your Boots|Usage: Drag and Drop", lore(slot(find("Super Speed"))));
		assertEquals(Material.ENCHANTED_BOOK, slot(find("Protection IV")).getType());
		assertEquals(Material.FEATHER, slot(find("Invisibility")).getType());
		// The boots come back at slot 3 with empty lore, since the custom lines leave with the
		// feathers.
		assertEquals("", lore(slot(3)));
	}

	@Test
	void withdrawDropsWhatDoesNotFitTheInventory() {
		put(0, sword());
		fillInventory(1);
		run("/tinkerer", "click 49");
		String out = run("click " + raw(0), "click 4", "click 13", "click 48");
		// With the inventory filled, the report must name a dropped book and the bare sword.
		assertTrue(out.contains("dropped at the player's feet: ENCHANTED_BOOK"), out);
		assertTrue(out.contains("dropped at the player's feet: DIAMOND_SWORD"), out);
	}

	@Test
	void declineGivesTheItemBackAndWithdrawNeedsItsPermission() {
		put(0, sword());
		run("/tinkerer", "click 49");
		run("click " + raw(0), "click 4", "click 13", "click 50");
		assertNull(menu().getItem(4));
		assertEquals(sword().getEnchantments(), slot(0).getEnchantments());
		// Declining empties the item slot, resets the preview to plain panes and returns the sword
		// with both enchantments.
		assertEquals(Material.WHITE_STAINED_GLASS_PANE, menu().getItem(18).getType());

		run("/perm enchants.open.tinkerer_withdraw false", "/tinkerer");
		assertTrue(run("click 49").contains("You dont have permissions for doing this"));
		assertEquals("Crafting", title());
	}
}
