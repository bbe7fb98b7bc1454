/*
 * Builds the weapon enchantment shop shown to one player. Prices start from expprices when the
 * object is built. Each time openMenuBooks runs, the config's Prices section replaces them if it
 * exists. Each of the 26 books gets its price, its tag as name and a lore list of the item kinds
 * it fits, all through ArmorMenu.createItem, and the bottom row holds the main-menu and close
 * buttons.
 */
package me.base95.eventos;

import config.exp.prices.expprices;

import java.util.Arrays;
import java.util.List;

import me.base95.main.EnchantsEx;
import me.base95.menus.ArmorMenu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Builds the 45-slot weapon enchantment shop. Each book is named by its CreateInv tag, which
 * BooksHandler matches, and its lore is worked out against the viewing player's experience.
 */
public class BooksMenu {
	/**
	 * The running plug-in instance, found by its class, used here only to read its config.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	CreateInv inv = new CreateInv();
	/**
	 * Not a menu to open: only its createItem is used, to build the book stacks.
	 */
	ArmorMenu am = new ArmorMenu();

	/**
	 * Public and static, so it is readable without an instance; it becomes the inventory title
	 * through createInventory.
	 */
	public static String titulBooks = "Weapon Enchantments";

	/**
	 * Lore lines under each book naming the kinds of item it applies to; the § codes give white
	 * dashes and grey italic names.
	 */
	public List<String> fishrod = Arrays.asList("  §f- §7§oFISHING ROD");
	public List<String> bowList = Arrays.asList("  §f- §7§oBOW");
	public List<String> crossbowList = Arrays.asList("  §f- §7§oCROSSBOW");
	public List<String> trident = Arrays.asList("  §f- §7§oTRIDENT");
	public List<String> swordList = Arrays.asList("  §f- §7§oSWORD");
	public List<String> swordAxe = Arrays.asList("  §f- §7§oSWORD", "  §f- §7§oAXE");
	public List<String> allWeapons = Arrays.asList("  §f- §7§oSWORD", "  §f- §7§oAXE", "  §f- §7§oPICKAXE",
			"  §f- §7§oSHOVEL", "  §f- §7§oBOW", "  §f- §7§oCROSSBOW", "  §f- §7§oFISHING ROD");
	public List<String> axepickshovel = Arrays.asList("  §f- §7§oAXE", "  §f- §7§oPICKAXE", "  §f- §7§oSHOVEL");

	/**
	 * Declared above the price fields, whose initializers read from it.
	 */
	expprices expprices = new expprices();
	/**
	 * Starting prices from expprices, used only while the config has no Prices section; the fields
	 * are floats, but the config values read later are whole numbers from getInt.
	 */
	public float price_fireaspect = expprices.getPrices("fire-aspect");
	public float price_knockback = expprices.getPrices("knockback");
	public float price_arthropods = expprices.getPrices("arthropods");
	public float price_vanish = expprices.getPrices("vanish");
	public float price_mending = expprices.getPrices("mending");
	public float price_efficiency = expprices.getPrices("efficiency");
	public float price_flame = expprices.getPrices("flame");
	public float price_fortune = expprices.getPrices("fortune");
	public float price_impaling = expprices.getPrices("impaling");
	public float price_infinity = expprices.getPrices("infinity");
	public float price_looting = expprices.getPrices("looting");
	public float price_loyalty = expprices.getPrices("loyalty");
	public float price_luck = expprices.getPrices("luck");
	public float price_lure = expprices.getPrices("lure");
	public float price_multishot = expprices.getPrices("multishot");
	public float price_piercing = expprices.getPrices("piercing");
	public float price_power = expprices.getPrices("power");
	public float price_punch = expprices.getPrices("punch");
	public float price_quick_charge = expprices.getPrices("quick-charge");
	public float price_riptide = expprices.getPrices("riptide");
	public float price_sharpness = expprices.getPrices("sharpness");
	public float price_silk_touch = expprices.getPrices("silk-touch");
	public float price_smite = expprices.getPrices("smite");
	public float price_sweeping_edge = expprices.getPrices("sweeping-edge");
	public float price_unbreaking = expprices.getPrices("unbreaking");
	public float price_channeling = expprices.getPrices("channeling");

	/**
	 * Rebuilds the whole menu on every call, so price changes in a reloaded config show at the
	 * next opening.
	 */
	public void openMenuBooks(Player jugador) {

		// 45 slots make five rows: books in the first three, buttons in the last.
		Inventory menu = inv.createInventory(jugador, 45, titulBooks);

		// As in ArmorMenu, the values under "Prices" replace the prices read at construction.
		if (plugin.getConfig() != null) {
			// Once the section exists, every price is overwritten; a key missing from it reads as
			// 0 through getInt unless the defaults supply it, so that book gets a price of 0.
			if (plugin.getConfig().contains("Prices")) {
				// The results are stored in this object's fields, so they stay until the next
				// opening reads the config again.
				price_fireaspect = plugin.getConfig().getInt("Prices.fire-aspect");
				price_knockback = plugin.getConfig().getInt("Prices.knockback");
				price_arthropods = plugin.getConfig().getInt("Prices.arthropods");
				price_vanish = plugin.getConfig().getInt("Prices.vanish");
				price_mending = plugin.getConfig().getInt("Prices.mending");
				price_efficiency = plugin.getConfig().getInt("Prices.efficiency");
				price_flame = plugin.getConfig().getInt("Prices.flame");
				price_fortune = plugin.getConfig().getInt("Prices.fortune");
				price_impaling = plugin.getConfig().getInt("Prices.impaling");
				price_infinity = plugin.getConfig().getInt("Prices.infinity");
				price_looting = plugin.getConfig().getInt("Prices.looting");
				price_loyalty = plugin.getConfig().getInt("Prices.loyalty");
				price_luck = plugin.getConfig().getInt("Prices.luck");
				price_lure = plugin.getConfig().getInt("Prices.lure");
				price_multishot = plugin.getConfig().getInt("Prices.multishot");
				price_piercing = plugin.getConfig().getInt("Prices.piercing");
				price_power = plugin.getConfig().getInt("Prices.power");
				price_punch = plugin.getConfig().getInt("Prices.punch");
				price_quick_charge = plugin.getConfig().getInt("Prices.quick-charge");
				price_riptide = plugin.getConfig().getInt("Prices.riptide");
				price_sharpness = plugin.getConfig().getInt("Prices.sharpness");
				price_silk_touch = plugin.getConfig().getInt("Prices.silk-touch");
				price_smite = plugin.getConfig().getInt("Prices.smite");
				price_sweeping_edge = plugin.getConfig().getInt("Prices.sweeping-edge");
				price_unbreaking = plugin.getConfig().getInt("Prices.unbreaking");
				price_channeling = plugin.getConfig().getInt("Prices.channeling");
			}
		}

		// Slots follow the numbers on the CreateInv tags; 36 and 44 are the ends of the bottom row.
		menu.setItem(0, am.createItem(jugador, price_fireaspect, Material.ENCHANTED_BOOK, CreateInv.fireaspectTAG, swordList));
		menu.setItem(1, am.createItem(jugador, price_knockback, Material.ENCHANTED_BOOK, CreateInv.knockbackTAG, swordList));
		// Arthropods, sharpness and smite use swordAxe, listing both swords and axes.
		menu.setItem(2, am.createItem(jugador, price_arthropods, Material.ENCHANTED_BOOK, CreateInv.arthropodsTAG, swordAxe));
		menu.setItem(3, am.createItem(jugador, price_vanish, Material.ENCHANTED_BOOK, CreateInv.vanishTAG, allWeapons));
		menu.setItem(4, am.createItem(jugador, price_mending, Material.ENCHANTED_BOOK, CreateInv.mendTAG, allWeapons));
		menu.setItem(5, am.createItem(jugador, price_channeling, Material.ENCHANTED_BOOK, CreateInv.channeltag, trident));
		menu.setItem(6, am.createItem(jugador, price_efficiency, Material.ENCHANTED_BOOK, CreateInv.efficiencytag, axepickshovel));
		menu.setItem(7, am.createItem(jugador, price_flame, Material.ENCHANTED_BOOK, CreateInv.flametag, bowList));
		menu.setItem(8, am.createItem(jugador, price_fortune, Material.ENCHANTED_BOOK, CreateInv.fortunetag, axepickshovel));
		menu.setItem(9, am.createItem(jugador, price_impaling, Material.ENCHANTED_BOOK, CreateInv.impalingtag, trident));
		menu.setItem(10, am.createItem(jugador, price_infinity, Material.ENCHANTED_BOOK, CreateInv.infinitytag, bowList));
		menu.setItem(11, am.createItem(jugador, price_looting, Material.ENCHANTED_BOOK, CreateInv.loottag, swordList));
		menu.setItem(12, am.createItem(jugador, price_loyalty, Material.ENCHANTED_BOOK, CreateInv.loyaltytag, trident));
		menu.setItem(13, am.createItem(jugador, price_luck, Material.ENCHANTED_BOOK, CreateInv.lucktag, fishrod));
		menu.setItem(14, am.createItem(jugador, price_lure, Material.ENCHANTED_BOOK, CreateInv.luretag, fishrod));
		menu.setItem(15, am.createItem(jugador, price_multishot, Material.ENCHANTED_BOOK, CreateInv.multitag, crossbowList));
		menu.setItem(16, am.createItem(jugador, price_piercing, Material.ENCHANTED_BOOK, CreateInv.piercetag, crossbowList));
		// Bow books (flame, infinity, power, punch) share bowList; crossbow books share
		// crossbowList.
		menu.setItem(17, am.createItem(jugador, price_power, Material.ENCHANTED_BOOK, CreateInv.powertag, bowList));
		menu.setItem(18, am.createItem(jugador, price_punch, Material.ENCHANTED_BOOK, CreateInv.punchtag, bowList));
		menu.setItem(19, am.createItem(jugador, price_quick_charge, Material.ENCHANTED_BOOK, CreateInv.quicktag, crossbowList));
		menu.setItem(20, am.createItem(jugador, price_riptide, Material.ENCHANTED_BOOK, CreateInv.riptidetag, trident));
		menu.setItem(21, am.createItem(jugador, price_sharpness, Material.ENCHANTED_BOOK, CreateInv.sharptag, swordAxe));
		menu.setItem(22, am.createItem(jugador, price_silk_touch, Material.ENCHANTED_BOOK, CreateInv.silktag, axepickshovel));
		menu.setItem(23, am.createItem(jugador, price_smite, Material.ENCHANTED_BOOK, CreateInv.smitetag, swordAxe));
		menu.setItem(24, am.createItem(jugador, price_sweeping_edge, Material.ENCHANTED_BOOK, CreateInv.sweeptag, swordList));
		// Slots 0 to 25 hold the 26 books, leaving slot 26 and the fourth row empty.
		menu.setItem(25, am.createItem(jugador, price_unbreaking, Material.ENCHANTED_BOOK, CreateInv.unbreaktag, allWeapons));

		// A click handler recognises the two buttons by their names, CreateInv.mainMenu and
		// CreateInv.nomClose, as MenuHandler does for the Enchantments menu.
		menu.setItem(36, inv.mainmenu(CreateInv.mainMenu));
		menu.setItem(44, inv.closeItem(CreateInv.nomClose));

		// Opening this inventory replaces whatever view the player had open.
		jugador.openInventory(menu);
	}
}
