/*
 * Builds the 36-slot enchantment browser: openMenuEnchants makes one enchanted book per
 * enchantment and places it in a fixed slot. Each book carries a hidden enchantment at a fixed
 * level and a green display name that spells out the level. Its lore is a shared heading followed
 * by a description that WordWrapLore splits into lines. All names and wrapped descriptions are
 * public static values built once when the class loads. The navigation names mainMenu and nomClose
 * are also what CustomHandler matches clicked item names against.
 */
package me.base95.eventos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.base95.main.EnchantsEx;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateInv {
	/**
	 * Not assigned anywhere in this class.
	 */
	EnchantsEx plugin;

	public static String titulMenuPrincipal = ChatColor.GREEN + "Enchantments";

	/**
	 * The trailing number on each name field is the slot where openMenuEnchants puts that book.
	 * The fields are not declared in slot order: arthropods (2) and impaling (9) come later.
	 */
	public static String fireaspectTAG = ChatColor.GREEN + "Fire Aspect II"; // 0

	public static String knockbackTAG = ChatColor.GREEN + "KnockBack II"; // 1

	public static String vanishTAG = ChatColor.GREEN + "Curse of Vanishing I"; // 3

	public static String mendTAG = ChatColor.GREEN + "Mending I"; // 4

	public static String arthropodsTAG = ChatColor.GREEN + "Bane of Arthropods V"; // 2

	public static String channeltag = ChatColor.GREEN + "Channeling I"; // 5

	public static String efficiencytag = ChatColor.GREEN + "Efficiency V"; // 6

	public static String flametag = ChatColor.GREEN + "Flame I"; // 7

	public static String fortunetag = ChatColor.GREEN + "Fortune III"; // 8

	public static String infinitytag = ChatColor.GREEN + "Infinity I"; // 10

	public static String loottag = ChatColor.GREEN + "Looting III"; // 11

	public static String loyaltytag = ChatColor.GREEN + "Loyalty III"; // 12

	public static String lucktag = ChatColor.GREEN + "Luck of the Sea III"; // 13

	public static String luretag = ChatColor.GREEN + "Lure III"; // 14

	public static String multitag = ChatColor.GREEN + "Multishot I"; // 15

	public static String piercetag = ChatColor.GREEN + "Piercing IV"; // 16

	public static String powertag = ChatColor.GREEN + "Power V"; // 17

	public static String punchtag = ChatColor.GREEN + "Punch II"; // 18

	public static String quicktag = ChatColor.GREEN + "Quick Charge III"; // 19

	public static String riptidetag = ChatColor.GREEN + "Riptide III"; // 20

	public static String sharptag = ChatColor.GREEN + "Sharpness V"; // 21

	public static String silktag = ChatColor.GREEN + "Silk Touch I"; // 22

	public static String smitetag = ChatColor.GREEN + "Smite V"; // 23

	public static String sweeptag = ChatColor.GREEN + "Sweeping Edge III"; // 24

	public static String unbreaktag = ChatColor.GREEN + "Unbreaking III"; // 25

	public static String impalingtag = ChatColor.GREEN + "Impaling V"; // 9

	/**
	 * CustomHandler compares clicked item names against this exact string (ignoring case) to
	 * return to the main menu, so editing it changes what that handler recognises.
	 */
	public static String mainMenu = ChatColor.DARK_PURPLE + "<<" + ChatColor.GREEN + " Main menu";

	/**
	 * Also matched by name in CustomHandler to close the view, so it must stay identical to the
	 * name given by closeItem here.
	 */
	public static String nomClose = ChatColor.RED + "Close";

	/**
	 * Breaks text into lore lines of roughly 35 characters by turning chosen spaces into newlines
	 * and then splitting. For example, "Flame is an enchantment that causes bows to shoot flaming
	 * arrows." (65 chars) has a space at index 35, which becomes a newline. The next bound,
	 * 35+35=70, is not below 65, so it yields "Flame is an enchantment that causes" and "bows to
	 * shoot flaming arrows.".
	 */
	public static List<String> WordWrapLore(String string) {
		StringBuilder sb = new StringBuilder(string);
		int i = 0;
		// Each pass searches backward from 35 characters past the last break for a space, and
		// reuses that position as the new break. The loop ends once the remaining text is within
		// 35 characters or no space is found at or before the bound.
		while (i + 35 < sb.length() && (i = sb.lastIndexOf(" ", i + 35)) != -1) {
			sb.replace(i, i + 1, "\n");
		}
		// Splitting also breaks on newlines already in the input, so an explicit "\n" in a
		// description starts a new lore line; a space right after it stays at the start of that
		// line. The fixed-size list from Arrays.asList is only read, since createItemStack copies
		// it.
		return Arrays.asList(sb.toString().split("\n"));
	}

	/**
	 * Each description is wrapped once during class initialization and the same list is reused
	 * every time the menu opens.
	 */
	public static List<String> descfirea = WordWrapLore(
			"Fire Aspect adds 80 fire-ticks (4 seconds of burning) per level to the target. Because the first hit is caused by the item with this enchantment, the first second of fire damage is not recognized.\n When a mob that normally drops meat is killed while burning, it drops cooked meat. Experience is dropped only if non-fire damage was dealt by the player within 5 seconds of the death.");

	public static List<String> descknock = WordWrapLore(
			"For each level, Knockback adds 3 blocks distance to the base knockback. The highest it can add is 8 blocks. It combines slightly with knockback caused by attacking while sprinting.");

	public static List<String> descvanish = WordWrapLore(
			"When the player dies, the item disappears instead of dropping on the ground. The item may still be dropped normally.");

	public static List<String> descarthropods = WordWrapLore(
			"Bane of Arthropods is a weapon enchantment that increases damage to arthropod mobs (spiders, cave spiders, bees, silverfish, and endermites)");

	public static List<String> descmending = WordWrapLore(
			"Mending is an enchantment which restores durability of an item using Experience Orbs.");

	public static List<String> efficiencytagD = WordWrapLore(
			"Efficiency is an enchantment that increases the speed the player mines. The speed increase applies to all blocks that drop an item when mined.");

	public static List<String> flametagD = WordWrapLore("Flame is an enchantment that causes bows to shoot flaming arrows.");

	public static List<String> fortunetagD = WordWrapLore(
			"Fortune is an enchantment applied to mining and digging tools that increases the amount and/or chances of specific item drops. It does not increase experience drops.");

	public static List<String> impalingtagD = WordWrapLore(
			"Impaling is an enchantment for a trident, causing the trident to deal extra damage on each hit.");

	public static List<String> infinitytagD = WordWrapLore(
			"Infinity is an enchantment to bows that prevents regular arrows from being consumed when shot. 1 arrow is needed to start.");

	public static List<String> loottagD = WordWrapLore(
			"Looting is an enchantment for swords that can cause mobs to drop more items (does not affect XP).");

	public static List<String> loyaltytagD = WordWrapLore(
			"Loyalty is an enchantment to a thrown trident, causing it to return to the player.");

	public static List<String> lucktagD = WordWrapLore(
			"Luck of the Sea is an enchantment to a fishing rod that increases luck while fishing.");

	public static List<String> luretagD = WordWrapLore(
			"Lure is an enchantment to a fishing rod which decreases the wait time for catching fish.");

	public static List<String> multitagD = WordWrapLore(
			"Multishot is an enchantment applied to a crossbow.");

	public static List<String> piercetagD = WordWrapLore(
			"Piercing is an enchantment applied to a crossbow. Arrows shot from a Piercing crossbow can pass through the number of entities equal to the enchantment level (for a total of level+1 entities damaged). The shot arrows can still be retrieved after piercing a mob, allowing for infinite use of all arrow types, including spectral and tipped arrows.\nPiercing ignores shields even when they are blocking. Piercing has no effect on firework rockets fired from a crossbow.");

	public static List<String> powertagD = WordWrapLore(
			"Power is a bow enchantment which increases arrow damage.");

	public static List<String> punchtagD = WordWrapLore(
			"Punch is an enchantment for a bow that increases an arrow's knockback, like sword's knockback enchantment.");

	public static List<String> quicktagD = WordWrapLore(
			"Quick Charge is an enchantment for quickly reloading a crossbow.");

	public static List<String> riptidetagD = WordWrapLore(
			"Riptide is an enchantment to a trident, allowing the player to use the trident as a means of fast transportation.");

	public static List<String> sharptagD = WordWrapLore(
			"Sharpness is an enchantment applied to a sword or axe that increases melee damage.");

	public static List<String> silktagD = WordWrapLore(
			"Silk Touch is an enchantment that allows many blocks to drop themselves instead of their usual items when mined. It additionally can be used as a preventative measure to not displease bees.");

	public static List<String> smitetagD = WordWrapLore(
			"Smite is an enchantment applied to a sword or axe, increasing the damage dealt to undead mobs.");

	public static List<String> sweeptagD = WordWrapLore(
			"Sweeping Edge is a sword enchantment that increases sweep attack damage.");

	public static List<String> unbreaktagD = WordWrapLore(
			"Unbreaking is an enchantment that gives a chance for an item's durability not to be reduced when it is used, effectively increasing the item's durability.");

	public static List<String> channeltagD = WordWrapLore(
			"Channeling is a trident enchantment that produces lightning.\n Channeling summons a lightning bolt when a mob is hit by a thrown trident if there is currently a thunderstorm occurring. The mob must be exposed to the open sky in order for the enchantment to work. The mob cannot be in water while being hit with this enchantment. \nThis enchantment allows the player to change creepers, villagers, pigs, and red mooshrooms/brown mooshrooms into charged creepers, witches, zombie pigmen, and brown mooshrooms/red mooshrooms, respectively.");

	public void openMenuEnchants(Player player) {

		// Four rows of nine: books fill slots 0-25, slot 27 (start of the last row) gets main menu
		// and slot 35 (last slot) gets close; 26 and 28-34 stay empty.
		Inventory menu = createInventory(player, 36, titulMenuPrincipal);

		// One heading list is shared by every book. createItemStack copies it into a fresh list,
		// so this list is never changed by the items built from it.
		ArrayList<String> lore = new ArrayList<String>();

		lore.add("§eDescription");

		// The false argument asks addEnchant to respect the enchantment's level limit instead of
		// forcing the level, so each level here has to be one the enchantment allows.
		ItemStack fireaspect = createItemStack(Material.ENCHANTED_BOOK, Enchantment.FIRE_ASPECT, 2, false,
				fireaspectTAG, lore, descfirea);

		ItemStack knockback = createItemStack(Material.ENCHANTED_BOOK, Enchantment.KNOCKBACK, 2, false, knockbackTAG,
				lore, descknock);

		ItemStack arthropods = createItemStack(Material.ENCHANTED_BOOK, Enchantment.DAMAGE_ARTHROPODS, 5, false,
				arthropodsTAG, lore, descarthropods);

		ItemStack vanish = createItemStack(Material.ENCHANTED_BOOK, Enchantment.VANISHING_CURSE, 1, false, vanishTAG,
				lore, descvanish);

		ItemStack mending = createItemStack(Material.ENCHANTED_BOOK, Enchantment.MENDING, 1, false, mendTAG, lore,
				descmending);

		ItemStack efficiency = createItemStack(Material.ENCHANTED_BOOK, Enchantment.DIG_SPEED, 5, false, efficiencytag,
				lore, efficiencytagD);

		ItemStack flame = createItemStack(Material.ENCHANTED_BOOK, Enchantment.ARROW_FIRE, 1, false, flametag, lore,
				flametagD);

		ItemStack fortune = createItemStack(Material.ENCHANTED_BOOK, Enchantment.LOOT_BONUS_BLOCKS, 3, false,
				fortunetag, lore, fortunetagD);

		ItemStack impaling = createItemStack(Material.ENCHANTED_BOOK, Enchantment.IMPALING, 5, false, impalingtag, lore,
				impalingtagD);

		ItemStack infinity = createItemStack(Material.ENCHANTED_BOOK, Enchantment.ARROW_INFINITE, 1, false, infinitytag,
				lore, infinitytagD);

		ItemStack looting = createItemStack(Material.ENCHANTED_BOOK, Enchantment.LOOT_BONUS_MOBS, 3, false, loottag,
				lore, loottagD);

		ItemStack loyalty = createItemStack(Material.ENCHANTED_BOOK, Enchantment.LOYALTY, 3, false, loyaltytag, lore,
				loyaltytagD);

		ItemStack luck = createItemStack(Material.ENCHANTED_BOOK, Enchantment.LUCK, 3, false, lucktag, lore,
				lucktagD);

		ItemStack lure = createItemStack(Material.ENCHANTED_BOOK, Enchantment.LURE, 3, false, luretag, lore, luretagD);

		ItemStack multishot = createItemStack(Material.ENCHANTED_BOOK, Enchantment.MULTISHOT, 1, false, multitag, lore,
				multitagD);

		ItemStack piercing = createItemStack(Material.ENCHANTED_BOOK, Enchantment.PIERCING, 4, false, piercetag, lore,
				piercetagD);

		ItemStack power = createItemStack(Material.ENCHANTED_BOOK, Enchantment.ARROW_DAMAGE, 5, false, powertag, lore,
				powertagD);

		ItemStack punch = createItemStack(Material.ENCHANTED_BOOK, Enchantment.ARROW_KNOCKBACK, 2, false, punchtag,
				lore, punchtagD);

		ItemStack charge = createItemStack(Material.ENCHANTED_BOOK, Enchantment.QUICK_CHARGE, 3, false, quicktag, lore,
				quicktagD);

		ItemStack riptide = createItemStack(Material.ENCHANTED_BOOK, Enchantment.RIPTIDE, 3, false, riptidetag, lore,
				riptidetagD);

		ItemStack sharpness = createItemStack(Material.ENCHANTED_BOOK, Enchantment.DAMAGE_ALL, 5, false, sharptag, lore,
				sharptagD);

		ItemStack silk = createItemStack(Material.ENCHANTED_BOOK, Enchantment.SILK_TOUCH, 1, false, silktag, lore,
				silktagD);

		ItemStack smite = createItemStack(Material.ENCHANTED_BOOK, Enchantment.DAMAGE_UNDEAD, 5, false, smitetag, lore,
				smitetagD);

		ItemStack sweeping = createItemStack(Material.ENCHANTED_BOOK, Enchantment.SWEEPING_EDGE, 3, false, sweeptag,
				lore, sweeptagD);

		ItemStack unbreaking = createItemStack(Material.ENCHANTED_BOOK, Enchantment.DURABILITY, 3, false, unbreaktag,
				lore, unbreaktagD);

		ItemStack channel = createItemStack(Material.ENCHANTED_BOOK, Enchantment.CHANNELING, 1, false, channeltag, lore,
				channeltagD);

		// Navigation items are built from the same name strings CustomHandler compares against.
		ItemStack mainmenu = mainmenu(mainMenu);

		ItemStack close = closeItem(nomClose);

		// Slot numbers match the trailing numbers on the name fields; any new entry needs a slot
		// inside 0-35 that is not already taken.
		menu.setItem(0, fireaspect);
		menu.setItem(1, knockback);
		menu.setItem(2, arthropods);
		menu.setItem(3, vanish);
		menu.setItem(4, mending);
		menu.setItem(5, channel);
		menu.setItem(6, efficiency);
		menu.setItem(7, flame);
		menu.setItem(8, fortune);
		menu.setItem(9, impaling);
		menu.setItem(10, infinity);
		menu.setItem(11, looting);
		menu.setItem(12, loyalty);
		menu.setItem(13, luck);
		menu.setItem(14, lure);
		menu.setItem(15, multishot);
		menu.setItem(16, piercing);
		menu.setItem(17, power);
		menu.setItem(18, punch);
		menu.setItem(19, charge);
		menu.setItem(20, riptide);
		menu.setItem(21, sharpness);
		menu.setItem(22, silk);
		menu.setItem(23, smite);
		menu.setItem(24, sweeping);
		menu.setItem(25, unbreaking);

		menu.setItem(27, mainmenu);
		menu.setItem(35, close);

		// Opening replaces whatever inventory view the player had open.
		player.openInventory(menu);
	}

	public Inventory createInventory(Player player, int size, String title) {
		// The player is passed as holder, and the title is what click handlers compare view titles
		// against.
		return Bukkit.createInventory(player, size, title);
	}

	/**
	 * Builds one display item: name, hidden flags and enchantment go on the meta, then lore is
	 * heading lines followed by description lines.
	 */
	public ItemStack createItemStack(Material material, Enchantment ench, int level, boolean sup_limit,
			String metaTitle, ArrayList<String> lore, List<String> desc) {
		ItemStack item = new ItemStack(material);
		ItemMeta item_meta = item.getItemMeta();
		item_meta.setDisplayName(metaTitle);
		// Hiding enchantments means the only visible level is the one written in metaTitle, so
		// name and level argument must be kept in step by hand.
		item_meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		item_meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item_meta.addEnchant(ench, level, sup_limit);

		// A new list per item keeps the caller's shared heading list and the description list
		// untouched; order is heading first, then description.
		ArrayList<String> item_lore = new ArrayList<String>();
		item_lore.addAll(lore);
		item_lore.addAll(desc);
		item_meta.setLore(item_lore);

		// Changes to item_meta only reach the item once it is written back here, so this must come
		// after every meta edit.
		item.setItemMeta(item_meta);
		return item;
	}

	/**
	 * Plain barrier named closeTitle, with no lore or enchantment; its name is what identifies it
	 * on click.
	 */
	public ItemStack closeItem(String closeTitle) {

		ItemStack close = new ItemStack(Material.BARRIER);
		ItemMeta close_meta = close.getItemMeta();

		close_meta.setDisplayName(closeTitle);

		close.setItemMeta(close_meta);
		return close;
	}

	public ItemStack mainmenu(String volver) {
		ItemStack volveritem = new ItemStack(Material.MAGMA_CREAM);
		// The enchantment gives the item the enchanted glow. The meta is read after adding it and
		// HIDE_ENCHANTS then hides its tooltip line, so only the name shows.
		volveritem.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		ItemMeta volver_meta = volveritem.getItemMeta();
		volver_meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		volver_meta.setDisplayName(volver);
		volveritem.setItemMeta(volver_meta);
		return volveritem;
	}

}
