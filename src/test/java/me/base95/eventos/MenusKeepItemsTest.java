/*
 * Opens each menu of the plug-in in turn and checks that a drag into it, a shift-click from the
 * player's inventory and a click on its own item leave both inventories unchanged. The second test
 * checks the cancelled flag directly, because a button that opens another view makes the host's
 * click stop early whether or not it was cancelled.
 */
package me.base95.eventos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.base95.HostSession;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class MenusKeepItemsTest extends HostSession {

	@Test
	void everyMenuRefusesDragsAndShiftClicksAndKeepsItsItems() {
		String[][] menus = {{"/enchant"}, {"/enchant admin"}, {"/enchant", "click 13"}, {"/enchant", "click 15"},
				{"/enchant", "click 21"}, {"/tinkerer"}, {"/tinkerer", "click 49"}, {"/enchant", "click 23"},
				{"/enchant", "click 23", "click 11"}};
		run("/perm enchants.admin true");
		for (String[] open : menus) {
			put(9, new ItemStack(Material.DIAMOND));
			run(open);
			String menu = String.join(" ", open);
			Inventory top = menu();
			ItemStack first = top.getItem(0);
			int empty = 0;
			// The first empty top slot is the drag target, so the slot can only fill if the menu
			// lets the drag through.
			while (top.getItem(empty) != null) {
				empty++;
			}

			player.setItemOnCursor(new ItemStack(Material.FEATHER, 2));
			run("drag " + empty + " " + raw(20));
			assertEquals(2, player.getItemOnCursor().getAmount(), menu + ": drag");
			assertNull(top.getItem(empty), menu + ": drag");
			player.setItemOnCursor(null);

			run("click " + raw(9) + " shift");
			assertEquals(Material.DIAMOND, slot(9).getType(), menu + ": shift-click");

			run("click 0");
			// The item in slot 0 must stay in place, with nothing picked up on the cursor.
			assertEquals(first, top.getItem(0), menu + ": click");
			assertEquals(Material.AIR, player.getItemOnCursor().getType(), menu + ": click");
			run("/gamemode survival");
			player.closeInventory();
		}
	}

	@Test
	void aMainMenuButtonCancelsItsClick() {
		run("/enchant");
		InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), 13, false);
		host.callEvent(click);
		assertTrue(click.isCancelled());
	}
}
