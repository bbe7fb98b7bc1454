/*
 * Listens to every inventory click and, when the cursor holds exactly one enchanted book, tests
 * its display name against each ArmorMenu tag in turn. Each test lists the armour types that
 * enchantment fits. If the book's name contains the tag and the clicked item is one of those
 * types, BookDragHandler.DragBook receives the player, inventory, clicked piece, enchantment,
 * level and tag, and the click is cancelled. Every test in the list runs on each click, whatever
 * the earlier ones did.
 */
package me.base95.MenuHandlers;

import me.base95.eventos.BookDragHandler;
import me.base95.menus.ArmorMenu;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Applies the armour books sold by ArmorHandler: a single book on the cursor whose name contains
 * an ArmorMenu tag, clicked onto an armour piece of the kind its lore lists.
 */
public class ArmorDragDrop implements Listener {
	BookDragHandler bdh = new BookDragHandler();

	@EventHandler
	public void onClickyThing(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		ItemStack current = e.getCurrentItem();
		ItemStack cursor = e.getCursor();

		// Local class, so its methods read this click's event, player, inventory, clicked item and
		// cursor without passing them.
		class createitem {
			public void armorBook(Enchantment ench, int level, String name, Material... pieces) {
				// Matching uses contains, so a book whose name holds a tag anywhere, or holds two
				// tags, passes; a stack of two or more books never does.
				if (cursor != null && cursor.getType().equals(Material.ENCHANTED_BOOK) && cursor.hasItemMeta()
						&& cursor.getItemMeta().getDisplayName().contains(name) && current != null
						&& cursor.getAmount() == 1) {
					for (Material piece : pieces) {
						if (current.getType().equals(piece)) {
							bdh.DragBook(player, inv, current, ench, level, name);
							e.setCancelled(true);
							// Leaves only this armorBook call; the later calls in onClickyThing
							// still test the same book.
							return;
						}
					}
				}
			}

			public void helmetonly(Enchantment ench, int level, String name) {
				armorBook(ench, level, name, Material.DIAMOND_HELMET, Material.GOLDEN_HELMET, Material.IRON_HELMET,
						Material.CHAINMAIL_HELMET, Material.LEATHER_HELMET, Material.TURTLE_HELMET);
			}

			public void bootsonly(Enchantment ench, int level, String name) {
				armorBook(ench, level, name, Material.DIAMOND_BOOTS, Material.GOLDEN_BOOTS, Material.IRON_BOOTS,
						Material.CHAINMAIL_BOOTS, Material.LEATHER_BOOTS);
			}

			/**
			 * Helmets and boots come through the two narrower methods and chestplates and leggings
			 * come here, so a turtle helmet also takes these books.
			 */
			public void allArmor(Enchantment ench, int level, String name) {
				helmetonly(ench, level, name);
				bootsonly(ench, level, name);
				armorBook(ench, level, name, Material.DIAMOND_CHESTPLATE, Material.GOLDEN_CHESTPLATE,
						Material.IRON_CHESTPLATE, Material.CHAINMAIL_CHESTPLATE, Material.LEATHER_CHESTPLATE,
						Material.DIAMOND_LEGGINGS, Material.GOLDEN_LEGGINGS, Material.IRON_LEGGINGS,
						Material.CHAINMAIL_LEGGINGS, Material.LEATHER_LEGGINGS);
			}
		}

		createitem ci = new createitem();
		// HELMET ONLY ENCHANTS
		ci.helmetonly(Enchantment.WATER_WORKER, 1, ArmorMenu.aqua);
		ci.helmetonly(Enchantment.OXYGEN, 3, ArmorMenu.respiration);
		// BOOTS ONLY ENCHANTS
		ci.bootsonly(Enchantment.DEPTH_STRIDER, 3, ArmorMenu.depth);
		ci.bootsonly(Enchantment.PROTECTION_FALL, 4, ArmorMenu.feather);
		ci.bootsonly(Enchantment.FROST_WALKER, 2, ArmorMenu.frost);
		// ALL ARMOR ENCHANTS
		ci.allArmor(Enchantment.PROTECTION_EXPLOSIONS, 4, ArmorMenu.blast);
		ci.allArmor(Enchantment.BINDING_CURSE, 1, ArmorMenu.binding);
		ci.allArmor(Enchantment.VANISHING_CURSE, 1, ArmorMenu.vanish);
		ci.allArmor(Enchantment.MENDING, 1, ArmorMenu.mending);
		ci.allArmor(Enchantment.PROTECTION_FIRE, 4, ArmorMenu.fire);
		ci.allArmor(Enchantment.PROTECTION_PROJECTILE, 4, ArmorMenu.projectile);
		ci.allArmor(Enchantment.PROTECTION_ENVIRONMENTAL, 4, ArmorMenu.protection);
		ci.allArmor(Enchantment.THORNS, 3, ArmorMenu.thorns);
		ci.allArmor(Enchantment.DURABILITY, 3, ArmorMenu.unbreaking);
	}
}
