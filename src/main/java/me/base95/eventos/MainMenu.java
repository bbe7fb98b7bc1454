/*
 * Builds and opens a four-row chest menu for one player, with five glowing buttons inside a blue
 * and purple glass border. openMenuMain makes each button through createItem and hands slot
 * placement to MenuPermissionsHandler. It then paints the border and only then opens the
 * inventory, so the player sees the finished layout. The title strings are public static and can
 * be read without an instance.
 */
package me.base95.eventos;

import java.util.ArrayList;

import me.base95.main.EnchantsEx;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainMenu
{
	CreateInv inv = new CreateInv();
	/**
	 * getPlugin looks up the already loaded EnchantsEx instance, so a MainMenu may only be created
	 * once the plugin has been constructed.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);

	public static String titulMain = "Enchantments Main Menu";
	public static String tinkererTitle = ChatColor.BLUE + "Tinkerer " +ChatColor.WHITE + ">>";
	public static String weapEnchTitle = ChatColor.DARK_GREEN + "Weapon Enchantments " +ChatColor.WHITE + ">>";
	public static String armorEnchTitle = ChatColor.AQUA + "Armor Enchantments " + ChatColor.WHITE + ">>";
	public static String customEnchTitle = ChatColor.RED + "Custom Enchantments " + ChatColor.WHITE + ">>";
	public static String customKitsTitle = ChatColor.GOLD + "Custom Kits " + ChatColor.WHITE + ">>";

	public void openMenuMain(Player player)
	{
		// Four rows of nine give slots 0 to 35, and every button and border slot below falls in
		// that range.
		Inventory menu = inv.createInventory(player, (4*9), titulMain);

		ArrayList<String> tinkerlore = new ArrayList<>();
		tinkerlore.add(ChatColor.GRAY + "Trade " + ChatColor.BLUE + "enchanted items");
		tinkerlore.add(ChatColor.GRAY + "for" + ChatColor.WHITE + " Exp");
		ItemStack tinkerer = createItem(Material.EXPERIENCE_BOTTLE, tinkererTitle, tinkerlore);


		ArrayList<String> loreWeapEnch = new ArrayList<>();
		loreWeapEnch.add(ChatColor.GRAY + "Buy " + ChatColor.GREEN +"Enchants" + ChatColor.GRAY + " with" + ChatColor.WHITE + " Exp");
		ItemStack weapEnch = createItem(Material.BOOK, weapEnchTitle, loreWeapEnch);



		ArrayList<String> loreArmorEnch = new ArrayList<>();
		loreArmorEnch.add(ChatColor.GRAY + "Buy " + ChatColor.DARK_AQUA +"Enchants"+ ChatColor.GRAY + " with" + ChatColor.WHITE + " Exp");
		ItemStack armorEnch = createItem(Material.DIAMOND_CHESTPLATE, armorEnchTitle, loreArmorEnch);

		ArrayList<String> loreCustomEnch = new ArrayList<>();
		loreCustomEnch.add(ChatColor.GRAY + "Buy " + ChatColor.WHITE + "Custom "+ ChatColor.RED +"Enchants"+ ChatColor.GRAY + " with" + ChatColor.WHITE + " Exp");
		ItemStack customEnch = createItem(Material.NETHER_STAR, customEnchTitle, loreCustomEnch);

		ArrayList<String> lorekitsEnch = new ArrayList<>();
		lorekitsEnch.add(ChatColor.GRAY + "Buy " + ChatColor.GOLD +"Kits"+ ChatColor.GRAY + " with" + ChatColor.WHITE + " Exp");
		ItemStack kitsEnch = createItem(Material.GOLDEN_HELMET, customKitsTitle, lorekitsEnch);

		if (plugin.getConfig() != null)
		{
			// The buttons are placed only inside this block. If config.yml lacks the
			// disable-menu-items key, the five button slots stay empty; when the key exists,
			// MenuPermissionsHandler fills or clears each slot.
			if(plugin.getConfig().contains("disable-menu-items")){
				MenuPermissionsHandler mph = new MenuPermissionsHandler();
				mph.checkPermission(plugin,"enchants.open.tinkerer", player, menu, 11, tinkerer);
				mph.checkPermission(plugin,"enchants.open.weapon_enchants", player, menu, 13, weapEnch);
				mph.checkPermission(plugin,"enchants.open.armor_enchants", player, menu, 15, armorEnch);
				mph.checkPermission(plugin,"enchants.open.custom_enchants", player, menu, 21, customEnch);
				mph.checkPermission(plugin,"enchants.open.custom_kits", player, menu, 23, kitsEnch);

			}
		}



		//BLUE AND PURPLE BORDER PANES
		ItemStack glass = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
		ItemStack glass2 = new ItemStack(Material.PURPLE_STAINED_GLASS_PANE);
		// These writes give a fixed pattern whatever i is. The top row 0 to 8 is blue on even
		// slots and purple on odd ones, and x*=3 reaches only 9 and 27. The bottom row is blue on
		// 28, 30, 32 and 34 and purple on 29, 31, 33 and 35, since odd steps never reach 36. Slots
		// 17, 18 and 26 finish the side columns, and no border slot is a button slot.
		for (int i = 0; i<9; i+=2) {
			menu.setItem(i, glass);
			for (int j = 1; j<9; j+=2) {
				menu.setItem(j, glass2);
			}
			for (int x = 9; x <= 27; x*=3) {
				menu.setItem(x, glass2);
			}
			for (int x = 28; x <= 35; x+=2) {
				menu.setItem(x, glass );
			}
			for (int x = 29; x <= 36; x+=2) {
				menu.setItem(x, glass2);
			}

			menu.setItem(18, glass);
			menu.setItem(17, glass2);
			menu.setItem(26, glass);
		}


		player.openInventory(menu);
	}

	public ItemStack createItem(Material material, String metaTitle, ArrayList<String> lore)
	{
		ItemStack item = new ItemStack(material);
		ItemMeta item_meta = item.getItemMeta();
		item_meta.setDisplayName(metaTitle);
		item_meta.addEnchant(Enchantment.ARROW_DAMAGE, 1, false);
		item_meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item_meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);


		ArrayList<String> item_lore = new ArrayList<>();
		item_lore.addAll(lore);
		item_meta.setLore(item_lore);


		item.setItemMeta(item_meta);
		return item;
	}
}
