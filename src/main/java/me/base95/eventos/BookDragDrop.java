/*
 * Listens for inventory clicks and lets a player apply a tagged enchanted book by dropping it from
 * the cursor onto a compatible item. Each click runs through a fixed list of checks. Each check
 * pairs an Enchantment, a level and a display-name tag from CreateInv with a group of item types.
 * A check matches when the cursor holds exactly one enchanted book whose display name contains the
 * tag and the clicked item is in that group. On a match it hands the item to
 * BookDragHandler.DragBook and cancels the click.
 */
package me.base95.eventos;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BookDragDrop implements Listener {
	/**
	 * One handler instance per listener, shared by every click; BookDragHandler has no fields, so
	 * nothing carries over between clicks.
	 */
	BookDragHandler bdh = new BookDragHandler();

	@EventHandler
	public void onClickyThing(InventoryClickEvent e) {
		// Assumes the clicking entity is a Player, which DragBook needs to close the view, clear
		// the cursor and send messages.
		Player player = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		// Item in the clicked slot, the one that receives the enchantment; each check rejects a
		// null value before reading its type.
		ItemStack current = e.getCurrentItem();
		// Item held on the cursor, the book being dragged onto the slot.
		ItemStack cursor = e.getCursor();

		// A local class, so its methods can read the effectively final event, player, inventory
		// and items above without parameters. Every method runs the same book test and differs
		// only in which Material types it accepts for the clicked item.
		class createitem {
			public void crossbowonly(Enchantment ench, int level, String name) {
				// The && chain stops at the first false, so the null test guards getType and
				// hasItemMeta guards getItemMeta. With contains, the tag only has to appear
				// somewhere in the display name. An amount of exactly 1 means a stack of two books
				// never matches.
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && e.getCurrentItem() != null
						&& e.getCurrentItem().getType().equals(Material.CROSSBOW) && cursor.getAmount() == 1) {
					bdh.DragBook(player, inv, current, ench, level, name);
					// Cancelling stops the normal click, which would otherwise swap the book on
					// the cursor with the clicked item.
					e.setCancelled(true);
				}
			}

			public void fishrodonly(Enchantment ench, int level, String name) {
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && e.getCurrentItem() != null
						&& e.getCurrentItem().getType().equals(Material.FISHING_ROD) && cursor.getAmount() == 1) {
					bdh.DragBook(player, inv, current, ench, level, name);
					e.setCancelled(true);
				}
			}

			public void bowonly(Enchantment ench, int level, String name) {
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && e.getCurrentItem() != null
						&& e.getCurrentItem().getType().equals(Material.BOW) && cursor.getAmount() == 1) {
					bdh.DragBook(player, inv, current, ench, level, name);
					e.setCancelled(true);
				}
			}

			public void tridentonly(Enchantment ench, int level, String name) {
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && e.getCurrentItem() != null
						&& e.getCurrentItem().getType().equals(Material.TRIDENT) && cursor.getAmount() == 1) {
					bdh.DragBook(player, inv, current, ench, level, name);
					e.setCancelled(true);
				}
			}

			public void swordonly(Enchantment ench, int level, String name) {
				// Accepts only the five sword materials listed, so a book tagged with knockbackTAG
				// dropped on an axe matches nothing here.
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && e.getCurrentItem() != null
						&& (e.getCurrentItem().getType().equals(Material.DIAMOND_SWORD)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_SWORD)
								|| e.getCurrentItem().getType().equals(Material.IRON_SWORD)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_SWORD)
								|| e.getCurrentItem().getType().equals(Material.STONE_SWORD))
						&& cursor.getAmount() == 1) {
					bdh.DragBook(player, inv, current, ench, level, name);
					e.setCancelled(true);
				}
			}

			/**
			 * The same five swords as swordonly plus the five axes, ten types in all.
			 */
			public void swordAxe(Enchantment ench, int level, String name) {
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && e.getCurrentItem() != null
						&& (e.getCurrentItem().getType().equals(Material.DIAMOND_SWORD)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_SWORD)
								|| e.getCurrentItem().getType().equals(Material.IRON_SWORD)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_SWORD)
								|| e.getCurrentItem().getType().equals(Material.STONE_SWORD)
								|| e.getCurrentItem().getType().equals(Material.DIAMOND_AXE)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_AXE)
								|| e.getCurrentItem().getType().equals(Material.IRON_AXE)
								|| e.getCurrentItem().getType().equals(Material.STONE_AXE)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_AXE))
						&& cursor.getAmount() == 1) {
					bdh.DragBook(player, inv, current, ench, level, name);
					e.setCancelled(true);
				}
			}

			/**
			 * The widest group has 23 types: five each of swords, axes, pickaxes and shovels, plus
			 * bow, crossbow and fishing rod; tridents are not in it.
			 */
			public void allWeapons(Enchantment ench, int level, String name) {
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && e.getCurrentItem() != null
						&& (e.getCurrentItem().getType().equals(Material.DIAMOND_SWORD)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_SWORD)
								|| e.getCurrentItem().getType().equals(Material.IRON_SWORD)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_SWORD)
								|| e.getCurrentItem().getType().equals(Material.STONE_SWORD)
								|| e.getCurrentItem().getType().equals(Material.DIAMOND_AXE)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_AXE)
								|| e.getCurrentItem().getType().equals(Material.IRON_AXE)
								|| e.getCurrentItem().getType().equals(Material.STONE_AXE)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_AXE)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.DIAMOND_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.IRON_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.STONE_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.DIAMOND_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.IRON_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.STONE_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.BOW)
								|| e.getCurrentItem().getType().equals(Material.CROSSBOW)
								|| e.getCurrentItem().getType().equals(Material.FISHING_ROD))
						&& cursor.getAmount() == 1) {
					bdh.DragBook(player, inv, current, ench, level, name);
					e.setCancelled(true);
				}
			}

			/**
			 * Tool group: the five axes, pickaxes and shovels, 15 types, with no swords.
			 */
			public void axePickShov(Enchantment ench, int level, String name) {
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && e.getCurrentItem() != null
						&& (e.getCurrentItem().getType().equals(Material.DIAMOND_AXE)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_AXE)
								|| e.getCurrentItem().getType().equals(Material.IRON_AXE)
								|| e.getCurrentItem().getType().equals(Material.STONE_AXE)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_AXE)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.DIAMOND_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.IRON_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.STONE_PICKAXE)
								|| e.getCurrentItem().getType().equals(Material.GOLDEN_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.DIAMOND_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.IRON_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.WOODEN_SHOVEL)
								|| e.getCurrentItem().getType().equals(Material.STONE_SHOVEL))
						&& cursor.getAmount() == 1) {
					bdh.DragBook(player, inv, current, ench, level, name);
					e.setCancelled(true);
				}
			}
		}

		// SWORD ONLY ENCHANTS
		createitem ci = new createitem();
		// Every call below runs on every click, in this order, against the same cursor and clicked
		// item, and the level passed is the level written onto the item. For example, one book
		// whose name contains fireaspectTAG dropped on an iron sword passes swordonly and gives
		// the sword fire aspect at level 2.
		ci.swordonly(Enchantment.FIRE_ASPECT, 2, CreateInv.fireaspectTAG);
		ci.swordonly(Enchantment.KNOCKBACK, 2, CreateInv.knockbackTAG);
		ci.swordonly(Enchantment.LOOT_BONUS_MOBS, 3, CreateInv.loottag);
		ci.swordonly(Enchantment.SWEEPING_EDGE, 3, CreateInv.sweeptag);
		// SWORD & AXE ONLY ENCHANTS
		ci.swordAxe(Enchantment.DAMAGE_ARTHROPODS, 5, CreateInv.arthropodsTAG);
		ci.swordAxe(Enchantment.DAMAGE_ALL, 5, CreateInv.sharptag);
		ci.swordAxe(Enchantment.DAMAGE_UNDEAD, 5, CreateInv.smitetag);
		// ALL WEAPONS ONLY ENCHANTS
		ci.allWeapons(Enchantment.VANISHING_CURSE, 1, CreateInv.vanishTAG);
		// Like the other calls in this group, mending accepts any of the 23 allWeapons types, so
		// the book works on a fishing rod as well as on a sword.
		ci.allWeapons(Enchantment.MENDING, 1, CreateInv.mendTAG);
		ci.allWeapons(Enchantment.DURABILITY, 3, CreateInv.unbreaktag);
		// TRIDENT ENCHANTS
		ci.tridentonly(Enchantment.CHANNELING, 1, CreateInv.channeltag);
		// Trident checks accept a single Material, so an impalingtag book dropped on a sword
		// matches none of them.
		ci.tridentonly(Enchantment.IMPALING, 5, CreateInv.impalingtag);
		ci.tridentonly(Enchantment.LOYALTY, 3, CreateInv.loyaltytag);
		ci.tridentonly(Enchantment.RIPTIDE, 3, CreateInv.riptidetag);
		// AXE PICK SHOVEL ENCHANTS
		ci.axePickShov(Enchantment.DIG_SPEED, 5, CreateInv.efficiencytag);
		// Fortune and silk touch both target this tool group. A tool that already has one is
		// refused the other by DragBook's conflict check.
		ci.axePickShov(Enchantment.LOOT_BONUS_BLOCKS, 3, CreateInv.fortunetag);
		ci.axePickShov(Enchantment.SILK_TOUCH, 1, CreateInv.silktag);
		// BOW ONLY ENCHANTS
		ci.bowonly(Enchantment.ARROW_FIRE, 1, CreateInv.flametag);
		ci.bowonly(Enchantment.ARROW_INFINITE, 1, CreateInv.infinitytag);
		ci.bowonly(Enchantment.ARROW_DAMAGE, 5, CreateInv.powertag);
		ci.bowonly(Enchantment.ARROW_KNOCKBACK, 2, CreateInv.punchtag);
		// FISHING ROD ONLY ENCHANTS
		ci.fishrodonly(Enchantment.LUCK, 3, CreateInv.lucktag);
		ci.fishrodonly(Enchantment.LURE, 3, CreateInv.luretag);
		// CROSSBOW ONLY ENCHANTS
		ci.crossbowonly(Enchantment.MULTISHOT, 1, CreateInv.multitag);
		ci.crossbowonly(Enchantment.PIERCING, 4, CreateInv.piercetag);
		// This is the last check. If none matched, the event stays uncancelled and the click
		// behaves as it normally would.
		ci.crossbowonly(Enchantment.QUICK_CHARGE, 3, CreateInv.quicktag);
	}

}
