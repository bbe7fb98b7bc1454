/*
 * Checks the /enchant and /tinkerer commands: the menus they open, the permission each button or
 * sub-command needs, and how a config reload takes effect. A refused action sends REFUSED and
 * leaves the player in their own view, titled Crafting.
 */
package me.base95.comandos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.base95.HostSession;
import me.base95.eventos.CreateInv;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class CommandsTest extends HostSession {
	static final String REFUSED = "You dont have permissions for doing this";

	@Test
	void enchantOpensTheMainMenuWhoseButtonsCheckTheirPermission() {
		run("/enchant");
		assertEquals("Enchantments Main Menu", title());
		for (int slot : new int[] {11, 13, 15, 21, 23}) {
			assertNotNull(menu().getItem(slot), "button " + slot);
		}
		run("click 15");
		assertEquals("Armor Enchantments", title());

		run("/perm enchants.open.weapon_enchants false", "/enchant");
		assertTrue(run("click 13").contains(REFUSED));
		assertEquals("Crafting", title());
	}

	@Test
	void disableMenuItemsHidesTheButtonsThePlayerMayNotUse() throws Exception {
		editConfig("disable-menu-items: false", "disable-menu-items: true");
		run("/perm enchants.admin true", "/enchant reload", "/perm enchants.open.custom_kits false", "/enchant");
		// With disable-menu-items on, the button at 23 is left out for a player without its
		// permission, while the one at 21 stays.
		assertNull(menu().getItem(23));
		assertNotNull(menu().getItem(21));
	}

	@Test
	void reloadReadsTheEditedConfigAndNeedsAdmin() throws Exception {
		editConfig("sharpness: 500", "sharpness: 42");
		// The config is edited first, but a refused reload must not apply it; the admin reload
		// then makes the weapon menu show the new price of 42.
		assertTrue(run("/enchant reload").contains(REFUSED));
		assertTrue(run("/perm enchants.admin true", "/enchant reload").contains("config.yml reloaded"));
		run("/enchant", "click 13");
		assertTrue(lore(menu().getItem(21)).startsWith("Cost: 42.0 Exp"), lore(menu().getItem(21)));

		// Commands run by the console sender answer on the console, and the next console line,
		// here inv, returns those answers in its report.
		Bukkit.getPluginCommand("enchant").execute(Bukkit.getConsoleSender(), "enchant", new String[] {"reload"});
		Bukkit.getPluginCommand("enchant").execute(Bukkit.getConsoleSender(), "enchant", new String[] {"admin"});
		String console = run("inv");
		assertTrue(console.contains("[console] config.yml reloaded"), console);
		assertTrue(console.contains("[console] Only a player can use this command"), console);
	}

	@Test
	void adminMenuEnchantsTheHeldItemOrSaysItCant() {
		assertTrue(run("/enchant admin").contains(REFUSED));
		assertEquals("Crafting", title());

		put(0, new ItemStack(Material.DIAMOND_SWORD));
		run("/perm enchants.admin true", "/enchant admin");
		assertEquals(CreateInv.titulMenuPrincipal, title());
		run("click 21");
		// Slot 21 puts Sharpness V on the held sword and closes the menu.
		assertEquals(5, slot(0).getEnchantmentLevel(Enchantment.DAMAGE_ALL));
		assertEquals("Crafting", title());

		put(0, new ItemStack(Material.BOW));
		run("/enchant admin");
		// A bow cannot take sharpness, so the refusal names the enchantment's key and the bow
		// stays unenchanted.
		assertTrue(run("click 21").contains("You cant enchant this item with the enchantment minecraft:sharpness"));
		assertTrue(slot(0).getEnchantments().isEmpty());

		// Slot 27 goes back to the main menu and 35 closes it.
		run("/enchant admin", "click 27");
		assertEquals("Enchantments Main Menu", title());
		run("/enchant admin", "click 35");
		assertEquals("Crafting", title());
	}

	@Test
	void tinkererOpensItsMenuOnlyWithItsPermission() {
		run("/tinkerer");
		assertEquals("Tinkerer", title());
		run("click 53", "/perm enchants.open.tinkerer false");
		assertTrue(run("/tinkerer").contains(REFUSED));
		assertEquals("Crafting", title());
	}
}
