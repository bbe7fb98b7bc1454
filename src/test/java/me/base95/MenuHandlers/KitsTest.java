/*
 * Drives the kits menu through console lines on a started host and checks which kits it lists,
 * what a kit view shows, and what buying a kit costs and gives. Cases that edit config.yml need
 * the enchants.admin permission and "/enchant reload", or a new host, before the change shows.
 * Experience totals follow the game's level curve: level 30 holds 1395 points and level 10 holds
 * 160.
 */
package me.base95.MenuHandlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import consolehost.ConsoleHost;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.base95.HostSession;
import me.base95.eventos.MainMenu;
import me.base95.menus.KitsMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class KitsTest extends HostSession {

	@Test
	void kitsMenuShowsTheEnabledKitsAtTheirSlots() throws Exception {
		run("/enchant", "click 23");
		assertEquals(KitsMenu.titulKits, title());
		assertEquals("Warrior Kit", name(menu().getItem(11)));
		assertEquals("Miner Kit", name(menu().getItem(15)));

		// Only the kit whose armour starts with a golden helmet is switched off, and after the
		// reload its button at slot 15 is gone.
		editConfig("enabled: true\n    Armor:\n      helmet: golden_helmet", "enabled: false\n    Armor:\n      helmet: golden_helmet");
		run("/perm enchants.admin true", "/enchant reload", "/enchant", "click 23");
		assertNull(menu().getItem(15));
	}

	@Test
	void kitViewShowsTheEnchantedPiecesAndBuySellsThem() {
		run("/xp 30", "/enchant", "click 23", "click 11");
		assertEquals("Warrior Kit", ChatColor.stripColor(title()));
		assertEquals(2, menu().getItem(10).getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
		assertEquals(3, menu().getItem(12).getEnchantmentLevel(Enchantment.DAMAGE_ALL));

		// Level 30 holds 1395 points and the kit costs 1000, leaving 395; its eight pieces land in
		// slots 0 to 7 in the order listed below.
		assertTrue(run("click 39").contains("Warrior Kit added to your inventory"));
		assertEquals(1395 - 1000, exp());
		Material[] pieces = {Material.IRON_HELMET, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS,
				Material.IRON_BOOTS, Material.IRON_SWORD, Material.BOW, Material.IRON_PICKAXE, Material.SHIELD};
		for (int i = 0; i < pieces.length; i++) {
			assertEquals(pieces[i], slot(i).getType());
			assertEquals("Kit Warrior Kit", lore(slot(i)));
		}
		assertEquals(3, slot(4).getEnchantmentLevel(Enchantment.DAMAGE_ALL));

		run("click 40");
		assertEquals(KitsMenu.titulKits, title());
	}

	@Test
	void kitPiecesTakeTheirEnchantmentsByTheirHyphenatedNames() throws Exception {
		editConfig("Helmet:\n        - protection;2", "Helmet:\n        - aqua-affinity;1");
		run("/perm enchants.admin true", "/enchant reload", "/enchant", "click 23", "click 11");
		assertEquals(1, menu().getItem(10).getEnchantmentLevel(Enchantment.WATER_WORKER));
	}

	@Test
	void kitWithoutLoreStillShowsInTheMenu() throws Exception {
		// The key is renamed from warrior to archer, yet the button still reads Warrior Kit, so
		// the shown name does not come from the key; the lore line is then removed.
		editConfig("  warrior:\n", "  archer:\n");
		editConfig("    lore: '&7Iron armour and a sharp sword'\n", "");
		run("/perm enchants.admin true", "/enchant reload", "/enchant", "click 23");
		assertEquals("Warrior Kit", name(menu().getItem(11)));
	}

	@Test
	void withNoKitsTheMenuButtonsStillWork() throws Exception {
		// The file is cut at the Custom Kits section and ends with an empty map, and a new host is
		// started so the plug-in reads it when enabled; the player must then be taken from that
		// host.
		Files.write(configFile(), (config().substring(0, config().indexOf("Custom Kits:")) + "Custom Kits: {}\n")
				.getBytes(StandardCharsets.UTF_8));
		host = new ConsoleHost(dir);
		player = host.getPlayer();
		run("/enchant", "click 23", "click 35");
		assertEquals("Crafting", title());
		run("/enchant", "click 23", "click 27");
		assertEquals(MainMenu.titulMain, title());
	}

	@Test
	void kitPiecesThatDoNotFitAreDroppedAtThePlayersFeet() {
		fillInventory(0);
		String out = run("/xp 30", "/enchant", "click 23", "click 11", "click 39");
		// Splitting on the drop message and subtracting one counts its occurrences, so all eight
		// pieces must fall at the player's feet.
		assertEquals(8, out.split("dropped at the player's feet: ").length - 1, out);
	}

	@Test
	void tooLittleExperienceBuysNoKitAndShowsTheShortfall() {
		run("/xp 10", "/enchant", "click 23", "click 11", "click 39");
		// Level 10 holds 160 points, 840 short of the 1000 price, so nothing is taken, nothing is
		// given and the buy button shows the shortfall.
		assertEquals(160, exp());
		assertTrue(lore(menu().getItem(39)).contains("You need 840 Exp more"), lore(menu().getItem(39)));
		for (ItemStack item : player.getInventory()) {
			assertNull(item);
		}
	}
}
