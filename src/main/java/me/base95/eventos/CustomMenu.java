/*
 * Builds the 36-slot Custom Enchantments menu of eleven feathers, each named by one of the static
 * item names and priced from expprices, with the config's Prices section overriding those prices
 * at every opening. Its static helpers turn a player's level and progress bar into a single count
 * of experience points and back, using a three-part level curve.
 */
package me.base95.eventos;

import config.exp.prices.expprices;

import java.util.Arrays;
import java.util.List;

import me.base95.main.EnchantsEx;
import me.base95.menus.ArmorMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The Custom Enchantments menu: one feather per custom enchantment, bought with experience
 * through CustomHandler. Also converts between the player's level and total experience points.
 */
public class CustomMenu {
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	CreateInv inv = new CreateInv();
	ArmorMenu am = new ArmorMenu();

	public static String titulCustom = "Custom Enchantments";

	/**
	 * Each name is the lore line the enchantment leaves on its item, so no name may contain
	 * another.
	 */
	public static String item2 = ChatColor.GRAY + "Double Jump";
	public static String item3 = ChatColor.GRAY + "Super Speed";
	public static String item4 = ChatColor.GRAY + "Extra Health";
	public static String item5 = ChatColor.GRAY + "Super Digging";
	public static String item6 = ChatColor.GRAY + "Super Jump";
	public static String item7 = ChatColor.GRAY + "Invisibility";
	public static String item8 = ChatColor.GRAY + "Night Vision";
	public static String item9 = ChatColor.GRAY + "Regeneration";
	public static String item10 = ChatColor.GRAY + "Saturation";
	public static String item11 = ChatColor.GRAY + "Slow Fall";
	public static String item12 = ChatColor.GRAY + "Water Breathing";

	/**
	 * Must stay above the price fields, whose initializers read its fields dj, ss and the rest as
	 * the object is built.
	 */
	expprices expprices = new expprices();
	public int djump_price = expprices.dj;
	/**
	 * potion_price is the Super Speed price (item3, config key super-speed).
	 */
	public int potion_price = expprices.ss;
	public int healthBoost_price = expprices.eh;
	public int dig_price = expprices.sd;
	public int jump_price = expprices.sj;
	public int invisible_price = expprices.in;
	public int nightv_price = expprices.nv;
	public int regen_price = expprices.regen;
	public int sat_price = expprices.sat;
	public int sfall_price = expprices.sfall;
	public int wbreath_price = expprices.wbreath;

	/**
	 * Lore lists for the custom items; the boots and helmet lists come from ArmorMenu instead.
	 */
	public List<String> chestplate = Arrays.asList("  §f- §7§oCHESTPLATE");
	public List<String> leggings = Arrays.asList("  §f- §7§oLEGGINGS");
	public List<String> pickShovel = Arrays.asList("  §f- §7§oPICKAXE", "  §f- §7§oSHOVEL");
	public List<String> inventory = Arrays.asList("  §f- §7§oINVENTORY");

	public void openMenuCustom(Player jugador) {

		Inventory menu = inv.createInventory(jugador, 36, titulCustom);

		// Same override as BooksMenu: with a Prices section present, each key absent from it reads
		// as 0.
		if (plugin.getConfig() != null) {
			if (plugin.getConfig().contains("Prices")) {
				djump_price = plugin.getConfig().getInt("Prices.double-jump");
				potion_price = plugin.getConfig().getInt("Prices.super-speed");
				healthBoost_price = plugin.getConfig().getInt("Prices.extra-health");
				dig_price = plugin.getConfig().getInt("Prices.super-digging");
				jump_price = plugin.getConfig().getInt("Prices.super-jump");
				invisible_price = plugin.getConfig().getInt("Prices.invisibility");
				nightv_price = plugin.getConfig().getInt("Prices.night-vision");
				regen_price = plugin.getConfig().getInt("Prices.regeneration");
				sat_price = plugin.getConfig().getInt("Prices.saturation");
				sfall_price = plugin.getConfig().getInt("Prices.slow-fall");
				wbreath_price = plugin.getConfig().getInt("Prices.water-breathing");
			}
		}

		// Feathers fill slots 0 to 10 in the order item2 to item12; the buttons sit at 27 and 35,
		// the ends of the fourth row.
		menu.setItem(0, am.createItem(jugador, djump_price, Material.FEATHER, item2, am.boots));
		menu.setItem(1, am.createItem(jugador, potion_price, Material.FEATHER, item3, am.boots));
		menu.setItem(2, am.createItem(jugador, healthBoost_price, Material.FEATHER, item4, chestplate));
		menu.setItem(3, am.createItem(jugador, dig_price, Material.FEATHER, item5, pickShovel));
		menu.setItem(4, am.createItem(jugador, jump_price, Material.FEATHER, item6, am.boots));
		menu.setItem(5, am.createItem(jugador, invisible_price, Material.FEATHER, item7, inventory));
		menu.setItem(6, am.createItem(jugador, nightv_price, Material.FEATHER, item8, am.helmet));
		menu.setItem(7, am.createItem(jugador, regen_price, Material.FEATHER, item9, chestplate));
		menu.setItem(8, am.createItem(jugador, sat_price, Material.FEATHER, item10, leggings));
		menu.setItem(9, am.createItem(jugador, sfall_price, Material.FEATHER, item11, leggings));
		menu.setItem(10, am.createItem(jugador, wbreath_price, Material.FEATHER, item12, am.helmet));

		menu.setItem(27, inv.mainmenu(CreateInv.mainMenu));
		menu.setItem(35, inv.closeItem(CreateInv.nomClose));

		jugador.openInventory(menu);
	}

	/**
	 * The player's experience points: those of the whole levels plus the progress towards the
	 * next one.
	 */
	public static int getTotalExperience(Player player) {
		// Example: level 30 with the bar half full is 1395 points at level 30 plus round(112 ×
		// 0.5) = 56, so 1451.
		int level = player.getLevel();
		return getExpAtLevel(level) + Math.round(getExpToLevelUp(level) * player.getExp());
	}

	/**
	 * Sets the player's level and progress so that they hold exactly exp points.
	 */
	public static void setTotalExperience(Player player, int exp) {
		int level = 0;
		// Counts the levels whose starting total is at most exp: for exp = 30 the starts 7, 16 and
		// 27 pass and 40 does not, giving level 3.
		while (getExpAtLevel(level + 1) <= exp) {
			level++;
		}
		player.setLevel(level);
		// The rest becomes the bar fraction: (30 − 27) / 13 ≈ 0.23, where 13 is the cost from
		// level 3 to 4; the float cast keeps the division from truncating to 0.
		player.setExp((float) (exp - getExpAtLevel(level)) / getExpToLevelUp(level));
	}

	/**
	 * Points needed to go from level to level + 1.
	 */
	private static int getExpToLevelUp(int level) {
		// Costs: 7 from level 0, 37 from 15, 42 from 16, 112 from 30 and 121 from 31; each cost
		// equals the difference between consecutive getExpAtLevel values.
		if (level <= 15) {
			return 2 * level + 7;
		} else if (level <= 30) {
			return 5 * level - 38;
		}
		return 9 * level - 158;
	}

	/**
	 * Points held at the start of level: L²+6L up to 16, 2.5L²-40.5L+360 up to 31, then
	 * 4.5L²-162.5L+2220; both halves come out whole.
	 */
	private static int getExpAtLevel(int level) {
		// The parts join up: 352 at 16, then 394 at 17 from the second formula (352 + 42), and
		// 1507 at 31, then 1628 at 32 (1507 + 121).
		if (level <= 16) {
			return level * level + 6 * level;
		} else if (level <= 31) {
			return (5 * level * level - 81 * level) / 2 + 360;
		}
		return (9 * level * level - 325 * level) / 2 + 2220;
	}
}
