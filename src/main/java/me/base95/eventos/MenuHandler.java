/*
 * Clicks and drags in the menu are cancelled so its books stay in place, and shift-clicks from the
 * player's own inventory are stopped from moving items in. The clicked item's display name is
 * tested against every tag, and each match calls the MenuFunctions method that serves its group of
 * enchantments. Two button names go back to the main menu or close the view.
 */
package me.base95.eventos;

import me.base95.main.EnchantsEx;
import me.base95.main.MenuFunctions;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;

/**
 * Listener for the Enchantments menu of CreateInv.openMenuEnchants, recognised by its title
 * ignoring case. A click on a book enchants the item in the main hand through MenuFunctions at
 * the level its tag names.
 */
public class MenuHandler implements Listener {
	/**
	 * Replaced by the instance passed to the constructor.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	MenuFunctions mf = new MenuFunctions();
	MainMenu menumain = new MainMenu();

	public MenuHandler(EnchantsEx plug) {
		this.plugin = plug;
	}

	@EventHandler
	public void onDrag(InventoryDragEvent e) {
		if (e.getView().getTitle().equalsIgnoreCase(CreateInv.titulMenuPrincipal)) {
			// Cancels the drag when the event's inventory is the menu itself.
			if (e.getInventory() != null && e.getInventory().equals(e.getView().getTopInventory())) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onClickMenuEnchants(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();

		// Other views, and clicks outside any inventory, are left to other listeners.
		if (!e.getView().getTitle().equalsIgnoreCase(CreateInv.titulMenuPrincipal) || e.getClickedInventory() == null) {
			return;
		}
		// Plain clicks in the player's own inventory stay allowed, so it can still be rearranged
		// with the menu open.
		if (e.getClickedInventory().equals(e.getView().getBottomInventory())) {
			// A shift-click in the player's own inventory would move the item into the menu.
			if (e.getCurrentItem() != null && e.isShiftClick()) {
				e.setCancelled(true);
			}
			return;
		}
		// Every click in the menu is cancelled, so no book can be taken out.
		e.setCancelled(true);
		// Empty slots and items without meta have no name to compare, so the already cancelled
		// click ends here.
		if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
			return;
		}
		// Compared ignoring case with each tag in a run of separate ifs, not else-ifs, so a name
		// equal to two tags would trigger both.
		String name = e.getCurrentItem().getItemMeta().getDisplayName();

		// The short is the enchantment level: fire aspect and knockback go to 2, and looting and
		// sweeping edge to 3, all through the same method.
		if (name.equalsIgnoreCase(CreateInv.fireaspectTAG)) mf.fireaspect_knock_loot_sweep(player, Enchantment.FIRE_ASPECT, (short) 2);
		if (name.equalsIgnoreCase(CreateInv.knockbackTAG)) mf.fireaspect_knock_loot_sweep(player, Enchantment.KNOCKBACK, (short) 2);
		if (name.equalsIgnoreCase(CreateInv.loottag)) mf.fireaspect_knock_loot_sweep(player, Enchantment.LOOT_BONUS_MOBS, (short) 3);
		if (name.equalsIgnoreCase(CreateInv.sweeptag)) mf.fireaspect_knock_loot_sweep(player, Enchantment.SWEEPING_EDGE, (short) 3);

		// Sharpness, smite and bane of arthropods share one method and level 5.
		if (name.equalsIgnoreCase(CreateInv.arthropodsTAG)) mf.arthropods_sharp_smite(player, Enchantment.DAMAGE_ARTHROPODS, (short) 5);
		if (name.equalsIgnoreCase(CreateInv.sharptag)) mf.arthropods_sharp_smite(player, Enchantment.DAMAGE_ALL, (short) 5);
		if (name.equalsIgnoreCase(CreateInv.smitetag)) mf.arthropods_sharp_smite(player, Enchantment.DAMAGE_UNDEAD, (short) 5);

		if (name.equalsIgnoreCase(CreateInv.vanishTAG)) mf.vanish_mend_unbreak(player, Enchantment.VANISHING_CURSE, (short) 1);
		if (name.equalsIgnoreCase(CreateInv.mendTAG)) mf.vanish_mend_unbreak(player, Enchantment.MENDING, (short) 1);
		if (name.equalsIgnoreCase(CreateInv.unbreaktag)) mf.vanish_mend_unbreak(player, Enchantment.DURABILITY, (short) 3);

		if (name.equalsIgnoreCase(CreateInv.efficiencytag)) mf.efficiency_fortune_silk(player, Enchantment.DIG_SPEED, (short) 5);
		if (name.equalsIgnoreCase(CreateInv.fortunetag)) mf.efficiency_fortune_silk(player, Enchantment.LOOT_BONUS_BLOCKS, (short) 3);
		if (name.equalsIgnoreCase(CreateInv.silktag)) mf.efficiency_fortune_silk(player, Enchantment.SILK_TOUCH, (short) 1);

		if (name.equalsIgnoreCase(CreateInv.flametag)) mf.flame_infinity(player, Enchantment.ARROW_FIRE, (short) 1);
		if (name.equalsIgnoreCase(CreateInv.infinitytag)) mf.flame_infinity(player, Enchantment.ARROW_INFINITE, (short) 1);
		// power_punch also takes the enchantment's name as text.
		if (name.equalsIgnoreCase(CreateInv.powertag)) mf.power_punch(player, Enchantment.ARROW_DAMAGE, (short) 5, "Power");
		if (name.equalsIgnoreCase(CreateInv.punchtag)) mf.power_punch(player, Enchantment.ARROW_KNOCKBACK, (short) 2, "Punch");

		if (name.equalsIgnoreCase(CreateInv.multitag)) mf.multi_pierce_quick(player, Enchantment.MULTISHOT, (short) 1);
		// Piercing goes to 4, the only level 4 in this list.
		if (name.equalsIgnoreCase(CreateInv.piercetag)) mf.multi_pierce_quick(player, Enchantment.PIERCING, (short) 4);
		if (name.equalsIgnoreCase(CreateInv.quicktag)) mf.multi_pierce_quick(player, Enchantment.QUICK_CHARGE, (short) 3);

		if (name.equalsIgnoreCase(CreateInv.lucktag)) mf.luck_lure(player, Enchantment.LUCK, (short) 3);
		if (name.equalsIgnoreCase(CreateInv.luretag)) mf.luck_lure(player, Enchantment.LURE, (short) 3);

		if (name.equalsIgnoreCase(CreateInv.channeltag)) mf.channel_impaling_loyal_riptide(player, Enchantment.CHANNELING, (short) 1);
		if (name.equalsIgnoreCase(CreateInv.impalingtag)) mf.channel_impaling_loyal_riptide(player, Enchantment.IMPALING, (short) 5);
		if (name.equalsIgnoreCase(CreateInv.loyaltytag)) mf.channel_impaling_loyal_riptide(player, Enchantment.LOYALTY, (short) 3);
		if (name.equalsIgnoreCase(CreateInv.riptidetag)) mf.channel_impaling_loyal_riptide(player, Enchantment.RIPTIDE, (short) 3);

		// The view is closed first, then the main menu is opened in its place.
		if (name.equalsIgnoreCase(CreateInv.mainMenu)) {
			player.closeInventory();
			menumain.openMenuMain(player);
		}
		if (name.equalsIgnoreCase(CreateInv.nomClose)) {
			player.closeInventory();
		}
	}
}
