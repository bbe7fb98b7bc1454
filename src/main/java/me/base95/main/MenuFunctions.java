/*
 * Decides which held items may take a given vanilla enchantment, applies it, and hands items to
 * players. The caller chooses the Enchantment and level. Each method only checks the main-hand
 * Material against its own fixed list, so the lists, not the enchantment, decide acceptance. The
 * class keeps no fields, so one instance can serve any player.
 */
package me.base95.main;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Each enchanting method enchants the main-hand item only when its material is in that method's
 * accepted list. Otherwise it messages the player. It closes the open inventory in both cases.
 * giveItem hands an item to the player.
 */
public class MenuFunctions
{
		/**
		 * name only labels the messages; it must not be null when the item is rejected, because
		 * toUpperCase is called on it.
		 */
		public void power_punch(Player player,Enchantment ench, short level, String name)
		{
			//ADD THE ENCHANTMENT TO A HELD BOW
			PlayerInventory inv=player.getInventory();
			// the ItemStack in the Players main hand
			ItemStack inhand = inv.getItemInMainHand();
			// An empty main hand comes back as an AIR stack, which no list accepts, so the player
			// is told they cannot enchant AIR.
			Material type = inhand.getType();

			if(type.equals(Material.BOW))
			{
				// addEnchantment checks the level against the enchantment's range. For example,
				// Punch at level 3 exceeds its maximum of 2 and throws IllegalArgumentException
				// before closeInventory runs.
				inhand.addEnchantment(ench, level);
				// Only this method confirms success, and type prints as the enum name, for example
				// BOW.
				player.sendMessage("Enchantment " + name + " added to " +type);
			}else
			{
				player.sendMessage("§cYou cant enchant §f§o" + type + "§c with §e§l**§f" + name.toUpperCase());
			}
			player.closeInventory();
		}

	public void multi_pierce_quick(Player player,Enchantment ench, short level)
	{
		PlayerInventory inv=player.getInventory();

		ItemStack inhand = inv.getItemInMainHand();
		Material type = inhand.getType();

		if (type.equals(Material.CROSSBOW))
		{
			inhand.addEnchantment(ench, level);
		}
		else
		{
			// The key prints as namespace:name, for example minecraft:piercing, whereas
			// power_punch prints its name argument.
			player.sendMessage("§cYou cant enchant this item with the enchantment §d" + ench.getKey().toString());
		}
		player.closeInventory();

	}

	/**
	 * Accepts only fishing rods; every other material, including a bow, is refused.
	 */
	public void luck_lure (Player player,Enchantment ench, short level)
	{

		PlayerInventory inv=player.getInventory();

		ItemStack inhand = inv.getItemInMainHand();

		Material type = inhand.getType();

		if (type.equals(Material.FISHING_ROD))
		{
			inhand.addEnchantment(ench, level);
		}
		else
		{
			player.sendMessage("§cYou cant enchant this item with the enchantment §d"+ ench.getKey().toString());
		}
		player.closeInventory();
	}

	/**
	 * Accepts only tridents, which no other list in this class includes.
	 */
	public void channel_impaling_loyal_riptide(Player player,Enchantment ench, short level)
	{
		PlayerInventory inv=player.getInventory();

		ItemStack inhand = inv.getItemInMainHand();

		Material type = inhand.getType();


		if (type.equals(Material.TRIDENT))
		{
			inhand.addEnchantment(ench, level);
		}
		else
		{
			player.sendMessage("§cYou cant enchant this item with the enchantment §d"+ ench.getKey().toString());
		}
		player.closeInventory();
	}

	/**
	 * Accepts swords only; axes are refused here, although arthropods_sharp_smite accepts them.
	 */
	public void fireaspect_knock_loot_sweep(Player player,Enchantment ench, short level)
	{

		PlayerInventory inv=player.getInventory();

		ItemStack inhand = inv.getItemInMainHand();

		Material type = inhand.getType();

		if (type.equals(Material.DIAMOND_SWORD) ||
				type.equals(Material.GOLDEN_SWORD) ||
				type.equals(Material.IRON_SWORD) ||
				type.equals(Material.STONE_SWORD) ||
				type.equals(Material.WOODEN_SWORD))
		{
			inhand.addEnchantment(ench, level);
		}
		else
		{
			player.sendMessage("§cYou cant enchant this item with the enchantment §d"+ ench.getKey().toString());
		}
		player.closeInventory();
	}

	/**
	 * Accepts the five swords and the five axes, ten materials in all.
	 */
	public void arthropods_sharp_smite(Player player,Enchantment ench, short level)
	{
		PlayerInventory inv=player.getInventory();

		ItemStack inhand = inv.getItemInMainHand();

		Material type = inhand.getType();

		if (type.equals(Material.DIAMOND_SWORD) ||
				type.equals(Material.GOLDEN_SWORD) ||
				type.equals(Material.IRON_SWORD) ||
				type.equals(Material.STONE_SWORD) ||
				type.equals(Material.WOODEN_SWORD) ||
				type.equals(Material.GOLDEN_AXE) ||
				type.equals(Material.DIAMOND_AXE) ||
				type.equals(Material.IRON_AXE) ||
				type.equals(Material.STONE_AXE) ||
				type.equals(Material.WOODEN_AXE))
		{
			inhand.addEnchantment(ench, level);
		}
		else
		{
			player.sendMessage("§cYou cant enchant this item with the enchantment §d"+ ench.getKey().toString());
		}
		player.closeInventory();
	}


	/**
	 * The broadest list, with 23 materials: the swords, axes, pickaxes and shovels of the five
	 * tiers, plus bow, crossbow and fishing rod. Tridents and armor are refused.
	 */
	public void vanish_mend_unbreak(Player player,Enchantment ench, short level)
	{
		PlayerInventory inv=player.getInventory();

		ItemStack inhand = inv.getItemInMainHand();

		Material type = inhand.getType();


		if (type.equals(Material.DIAMOND_SWORD) ||
				type.equals(Material.GOLDEN_SWORD) ||
				type.equals(Material.IRON_SWORD) ||
				type.equals(Material.STONE_SWORD) ||
				type.equals(Material.WOODEN_SWORD) ||
				type.equals(Material.GOLDEN_AXE) ||
				type.equals(Material.DIAMOND_AXE) ||
				type.equals(Material.IRON_AXE) ||
				type.equals(Material.STONE_AXE) ||
				type.equals(Material.WOODEN_AXE) ||
				type.equals(Material.GOLDEN_PICKAXE) ||
				type.equals(Material.DIAMOND_PICKAXE) ||
				type.equals(Material.IRON_PICKAXE) ||
				type.equals(Material.WOODEN_PICKAXE) ||
				type.equals(Material.STONE_PICKAXE) ||
				type.equals(Material.GOLDEN_SHOVEL) ||
				type.equals(Material.DIAMOND_SHOVEL) ||
				type.equals(Material.IRON_SHOVEL) ||
				type.equals(Material.WOODEN_SHOVEL) ||
				type.equals(Material.STONE_SHOVEL) ||
				type.equals(Material.BOW) ||
				type.equals(Material.CROSSBOW) ||
				type.equals(Material.FISHING_ROD))

		{
			inhand.addEnchantment(ench, level);
		}
		else
		{
			player.sendMessage("§cYou cant enchant this item with the enchantment §d"+ ench.getKey().toString());
		}
		player.closeInventory();
	}


	/**
	 * Accepts axes, pickaxes and shovels, 15 materials; swords are refused.
	 */
	public void efficiency_fortune_silk(Player player,Enchantment ench, short level)
	{

		PlayerInventory inv=player.getInventory();

		ItemStack inhand = inv.getItemInMainHand();

		Material type = inhand.getType();


		if (type.equals(Material.GOLDEN_AXE) ||
				type.equals(Material.DIAMOND_AXE) ||
				type.equals(Material.IRON_AXE) ||
				type.equals(Material.WOODEN_AXE) ||
				type.equals(Material.STONE_AXE) ||
				type.equals(Material.GOLDEN_PICKAXE) ||
				type.equals(Material.DIAMOND_PICKAXE) ||
				type.equals(Material.IRON_PICKAXE) ||
				type.equals(Material.STONE_PICKAXE) ||
				type.equals(Material.WOODEN_PICKAXE) ||
				type.equals(Material.GOLDEN_SHOVEL) ||
				type.equals(Material.DIAMOND_SHOVEL) ||
				type.equals(Material.IRON_SHOVEL) ||
				type.equals(Material.STONE_SHOVEL) ||
				type.equals(Material.WOODEN_SHOVEL))
		{
			inhand.addEnchantment(ench, level);
		}
		else
		{
			player.sendMessage("§cYou cant enchant this item with the enchantment §d"+ ench.getKey().toString());
		}
		player.closeInventory();
	}

	/**
	 * Uses the same bow-only test as power_punch, but stays silent on success and names the
	 * enchantment key when refusing.
	 */
	public void flame_infinity(Player player,Enchantment ench, short level)
	{
		PlayerInventory inv=player.getInventory();
		ItemStack inhand = inv.getItemInMainHand();

		Material type = inhand.getType();
		if (type.equals(Material.BOW))
		{
			inhand.addEnchantment(ench, level);
		}else
		{
			player.sendMessage("§cYou cant enchant this item with the enchantment §d"+ ench.getKey().toString());
		}
		player.closeInventory();
	}

	/**
	 * Adds the item to the player's inventory; what does not fit is dropped at the player's feet,
	 * so nothing that was paid for or handed back is lost.
	 */
	public static void giveItem(Player player, ItemStack item)
	{
		// addItem returns the stacks that did not fit, keyed by argument index, or an empty map
		// when everything fit. For example, 64 arrows with room for only 10 leave one stack of 54
		// to drop.
		for (ItemStack left : player.getInventory().addItem(item).values())
		{
			player.getWorld().dropItemNaturally(player.getLocation(), left);
		}
	}
}
