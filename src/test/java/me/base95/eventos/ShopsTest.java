/*
 * Buys from the weapon, armour and custom shops and checks the experience taken, the items given
 * and the shortfall shown when experience runs short. Totals follow the game's level curve, and
 * the last test checks that conversion in both directions.
 */
package me.base95.eventos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.base95.HostSession;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

public class ShopsTest extends HostSession {

	@Test
	void weaponShopSellsABookForItsPrice() {
		run("/xp 30", "/enchant", "click 13");
		assertEquals(BooksMenu.titulBooks, title());
		run("click 21");
		// Level 30 holds 1395 points, and the Sharpness V book costs 500.
		assertEquals(1395 - 500, exp());
		assertEquals(Material.ENCHANTED_BOOK, slot(find("Sharpness V")).getType());
	}

	@Test
	void armorShopSellsABookForItsPrice() {
		run("/xp 30", "/enchant", "click 15", "click 10");
		assertEquals(1395 - 500, exp());
		assertEquals(Material.ENCHANTED_BOOK, slot(find("Protection IV")).getType());
	}

	@Test
	void customShopSellsFeathersAndAnInvisibilityBook() {
		run("/xp 35", "/enchant", "click 21");
		assertEquals(CustomMenu.titulCustom, title());
		run("click 0", "click 5");
		// Level 35 holds 2045 points; the Double Jump feather at slot 0 costs 800 and the
		// Invisibility book at slot 5 costs 900.
		assertEquals(2045 - 800 - 900, exp());
		assertEquals(Material.FEATHER, slot(find("Double Jump")).getType());
		assertEquals(Material.ENCHANTED_BOOK, slot(find("Invisibility")).getType());
	}

	@Test
	void tooLittleExperienceBuysNothingAndTellsHowMuch() {
		// Level 5 holds 55 points, so each 500 book shows 445 short and the 800 feather shows 745
		// short.
		String[][] shops = {{"click 13", "21", "You need 445.0 Exp more"}, {"click 15", "10", "You need 445.0 Exp more"},
				{"click 21", "0", "You need 745.0 Exp more"}};
		for (String[] shop : shops) {
			run("/xp 5", "/enchant", shop[0]);
			int slot = Integer.parseInt(shop[1]);
			assertTrue(lore(menu().getItem(slot)).contains(shop[2]), lore(menu().getItem(slot)));
			run("click " + slot);
			assertEquals(55, exp());
			assertEquals(-1, find("#"));
			assertTrue(lore(menu().getItem(slot)).contains("Your Exp 55"), lore(menu().getItem(slot)));
		}
	}

	@Test
	void aBookThatDoesNotFitTheInventoryIsDroppedAtThePlayersFeet() {
		fillInventory(0);
		String[][] shops = {{"click 13", "21"}, {"click 15", "10"}, {"click 21", "0"}};
		for (String[] shop : shops) {
			run("/xp 30", "/enchant", shop[0]);
			assertTrue(run("click " + shop[1]).contains("dropped at the player's feet: "), shop[0]);
		}
	}

	@Test
	void totalExperienceFollowsTheGameRulesAroundLevels16And31() {
		// Level 16 starts at 2.5·16² − 40.5·16 + 360 = 352 and level 31 at 4.5·31² − 162.5·31 +
		// 2220 = 1507, so each total lands on a level with no progress.
		int[][] levels = {{15, 315}, {16, 352}, {17, 394}, {30, 1395}, {31, 1507}, {32, 1628}};
		for (int[] l : levels) {
			CustomMenu.setTotalExperience(player, l[1]);
			assertEquals(l[0], player.getLevel());
			assertEquals(0, player.getExp(), 1e-6);
			assertEquals(l[1], CustomMenu.getTotalExperience(player));
		}
		// Level 16 needs 5·16 − 38 = 42 points to reach the next level, so 21 extra fills half the
		// bar.
		CustomMenu.setTotalExperience(player, 352 + 21);
		assertEquals(16, player.getLevel());
		assertEquals(0.5, player.getExp(), 1e-6);
		assertEquals(373, CustomMenu.getTotalExperience(player));
	}
}
