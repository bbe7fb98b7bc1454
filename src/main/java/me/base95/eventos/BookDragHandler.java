/*
 * Writes the requested enchantment onto the clicked item and consumes the book, or messages the
 * player when the item already has it or conflicts.
 */
package me.base95.eventos;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BookDragHandler {

	public void DragBook(Player player, Inventory inv, ItemStack current, Enchantment ench, int level, String name) {
		{
			if (inv.getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {
				player.closeInventory();
			}

			ItemMeta im = current.getItemMeta();
			if (!im.hasEnchants() || !im.hasEnchant(ench)) {
				if (!im.hasConflictingEnchant(ench)) {
					// Clearing the cursor consumes the book. The meta is a copy, so the
					// enchantment only takes effect once setItemMeta writes it back.
					player.setItemOnCursor(null);
					im.addEnchant(ench, level, false);
					current.setItemMeta(im);
					player.sendMessage(name + ChatColor.WHITE + " applied");
				} else {
					player.sendMessage(ChatColor.RED + "Conflicting Enchants" + ChatColor.WHITE + " Combination");
				}

			} else {
				if (im.hasEnchant(ench)) {
					player.sendMessage(name + " already applied");
				}
			}

		}
	}
}
