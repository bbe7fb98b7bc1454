/*
 * Builds and opens a 45-slot menu of enchanted-book icons for armor enchantments. Each icon shows
 * its experience price, whether the player can afford it, and which armor pieces it fits. Prices
 * start from the expprices lookup when the object is built, and each time openMenuArmor runs they
 * are replaced by the config's Prices section when that section is present. openMenuArmor calls
 * createItem once per enchantment with the helmet, boots or all lore list, places the results in
 * the top slots and the navigation items in the bottom row, then opens the inventory.
 */
package me.base95.menus;

import config.exp.prices.expprices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.base95.eventos.CreateInv;
import me.base95.eventos.CustomMenu;
import me.base95.main.EnchantsEx;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArmorMenu {
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	CreateInv inv = new CreateInv();
	
	
	/**
	 * Title passed to createInventory; being static, it is shared by every instance and readable
	 * without one.
	 */
	public static String titulArmor = "Armor Enchantments";
	
	/**
	 * Book display names, each with a yellow color prefix; createItem repeats the name in its
	 * can-buy lore line.
	 */
	public static String aqua = ChatColor.YELLOW+"Aqua Afinity I";
	public static String blast = ChatColor.YELLOW+"Blast Protection IV";
	public static String binding = ChatColor.YELLOW+"Curse of Binding I";
	public static String vanish = ChatColor.YELLOW+"Curse of Vanishing I";
	public static String mending = ChatColor.YELLOW+"Mending I";
	public static String depth = ChatColor.YELLOW+"Depth Strider III";
	public static String feather = ChatColor.YELLOW+"Feather Falling IV";
	public static String fire = ChatColor.YELLOW+"Fire Protection IV";
	public static String frost = ChatColor.YELLOW+"Frost Walker II";
	public static String projectile = ChatColor.YELLOW+"Projectile Protection IV";
	public static String protection = ChatColor.YELLOW+"Protection IV";
	public static String respiration = ChatColor.YELLOW+"Respiration III";
	public static String thorns = ChatColor.YELLOW+"Thorns III";
	public static String unbreaking = ChatColor.YELLOW+"Unbreaking III";
	
	/**
	 * Default prices are computed once per ArmorMenu at construction; openMenuArmor may overwrite
	 * them, and the new values stay on that instance.
	 */
	expprices expprices = new expprices();
	public float price_aquaafinity = expprices.getPrices("aqua-afinity");
	public float price_blastprotection = expprices.getPrices("blast-protection");
	public float price_binding = expprices.getPrices("binding");
	public float price_vanish = expprices.getPrices("vanish");
	public float price_mending = expprices.getPrices("mending");
	public float price_depthstrider = expprices.getPrices("depth-strider");
	public float price_featherfall = expprices.getPrices("feather-falling");
	public float price_fireprotection = expprices.getPrices("fire-protection");
	public float price_frostwalker = expprices.getPrices("frost-walker");
	public float price_projectileprotection = expprices.getPrices("projectile-protection");
	public float price_protection = expprices.getPrices("protection");
	public float price_respiration = expprices.getPrices("respiration");
	public float price_thorns = expprices.getPrices("thorns");
	public float price_unbreaking = expprices.getPrices("unbreaking");
	
	
	public void openMenuArmor (Player jugador) {
		
		
		Inventory menu = inv.createInventory(jugador, 45, titulArmor);
		
		// Defaults are replaced only when the config has a Prices section, and then all fourteen
		// prices are read; a key missing inside that section gives getInt's default of 0 instead
		// of keeping the earlier price.
		if (plugin.getConfig() != null) {
			if(plugin.getConfig().contains("Prices")) {
				// The int from getInt is widened to float, so the lore prints a decimal: 30 shows
				// as "30.0".
				price_aquaafinity = plugin.getConfig().getInt("Prices.aqua-afinity");
		    	price_blastprotection = plugin.getConfig().getInt("Prices.blast-protection");
		    	price_binding = plugin.getConfig().getInt("Prices.binding");
		    	price_depthstrider = plugin.getConfig().getInt("Prices.depth-strider");
		    	price_featherfall = plugin.getConfig().getInt("Prices.feather-falling");
		    	price_fireprotection = plugin.getConfig().getInt("Prices.fire-protection");
		    	price_frostwalker = plugin.getConfig().getInt("Prices.frost-walker");
		    	price_projectileprotection = plugin.getConfig().getInt("Prices.projectile-protection");
		    	price_protection = plugin.getConfig().getInt("Prices.protection");
		    	price_respiration = plugin.getConfig().getInt("Prices.respiration");
		    	price_thorns = plugin.getConfig().getInt("Prices.thorns");
		    	price_vanish = plugin.getConfig().getInt("Prices.vanish");
		    	price_mending = plugin.getConfig().getInt("Prices.mending");
		    	price_unbreaking = plugin.getConfig().getInt("Prices.unbreaking");
			} 
		}
		
	    // The last argument picks the Applied to list: helmet for the aqua and respiration books,
	    // boots for depth, feather and frost, all for the rest.
	    ItemStack Aqua_Afinity = createItem (jugador, price_aquaafinity, Material.ENCHANTED_BOOK, aqua, helmet);
	    ItemStack Blast_Protection = createItem (jugador, price_blastprotection, Material.ENCHANTED_BOOK, blast, all);
	    ItemStack Binding = createItem (jugador, price_binding, Material.ENCHANTED_BOOK, binding, all);
	    ItemStack Vanish = createItem (jugador, price_vanish, Material.ENCHANTED_BOOK, vanish, all);
	    ItemStack Mending = createItem (jugador, price_mending, Material.ENCHANTED_BOOK, mending, all);
	    ItemStack Depth_Strider = createItem (jugador, price_depthstrider, Material.ENCHANTED_BOOK, depth, boots);
	    ItemStack Feather_Fall = createItem (jugador, price_featherfall, Material.ENCHANTED_BOOK, feather, boots);
	    ItemStack Fire_Protection = createItem (jugador, price_fireprotection, Material.ENCHANTED_BOOK, fire, all);
	    ItemStack Frost_Walker = createItem (jugador, price_frostwalker, Material.ENCHANTED_BOOK, frost, boots);
	    ItemStack Projectile_Protection = createItem (jugador, price_projectileprotection, Material.ENCHANTED_BOOK, projectile, all);
	    ItemStack Protection = createItem (jugador, price_protection, Material.ENCHANTED_BOOK, protection, all);
	    ItemStack Respiration = createItem (jugador, price_respiration, Material.ENCHANTED_BOOK, respiration, helmet);
	    ItemStack Thorns = createItem (jugador, price_thorns, Material.ENCHANTED_BOOK, thorns, all);
	    ItemStack Unbreaking = createItem (jugador, price_unbreaking, Material.ENCHANTED_BOOK, unbreaking, all);
	    
	    @SuppressWarnings("deprecation")
		ItemStack mainmenu = inv.mainmenu(CreateInv.mainMenu);
	    ItemStack close = inv.closeItem(CreateInv.nomClose);
	    
	    // Books fill slots 0 through 13 in order, covering the first row and the start of the
	    // second.
	    menu.setItem(0, Aqua_Afinity);
	    menu.setItem(1, Blast_Protection);
	    menu.setItem(2, Binding);
	    menu.setItem(3, Vanish);
	    menu.setItem(4, Mending);
	    
	    menu.setItem(5, Depth_Strider);
	    menu.setItem(6, Feather_Fall);
	    menu.setItem(7, Fire_Protection);
	    menu.setItem(8, Frost_Walker);
	    
	    menu.setItem(9, Projectile_Protection);
	    menu.setItem(10, Protection);
	    
	    menu.setItem(11, Respiration);
	    menu.setItem(12, Thorns);
	    menu.setItem(13, Unbreaking);
	    
		// In a 45-slot inventory, 36 and 44 are the first and last slots of the bottom row.
		menu.setItem(36, mainmenu );
		menu.setItem(44, close);
	    
	    jugador.openInventory(menu);
	 
		
	}
	
	 /**
	  * These lore lines go under the Applied to header, and the § codes make them white, gray and
	  * italic. They are instance fields set at construction, so they are ready when openMenuArmor
	  * uses them even though they are declared after it.
	  */
	 public List<String> helmet = Arrays.asList(
			 "  §f- §7§oHELMET");
	 public List<String> boots = Arrays.asList(
			 "  §f- §7§oBOOTS");
	 public List<String> all = Arrays.asList(
			 "  §f- §7§oHELMET",
			 "  §f- §7§oCHESTPLATE",
			 "  §f- §7§oLEGGINGS",
			 "  §f- §7§oBOOTS");
	 

	 /**
	  * Builds one icon whose lore compares price with the total experience from
	  * CustomMenu.getTotalExperience; the caller chooses the material.
	  */
	 public ItemStack createItem (Player jugador, float price, Material material, String metatitle, List<String> materiallist) {

		 
		 float level = CustomMenu.getTotalExperience(jugador);
		 
		 
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(material);
		// ARROW_DAMAGE gives the item an enchanted glint, and the HIDE_ENCHANTS flag below keeps
		// it out of the tooltip.
		item.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
	    ItemMeta item_meta = item.getItemMeta();
	    
	    item_meta.setDisplayName(metatitle);
	    
	    item_meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    item_meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	    
	    ArrayList<String> item_lore = new ArrayList<String>();
        item_lore.add(ChatColor.WHITE+"Cost: "+ChatColor.GRAY+price+" §oExp");
        
        // Example: with price 30 and level 12.5, the lore gets "You need 17.5 Exp more"; at level
        // 30 or above, the second branch adds the can-buy line.
        if (level < price) {
			float resto = price-level;
			item_lore.add(ChatColor.GRAY+"You need "+ChatColor.YELLOW+resto+ChatColor.GRAY+" Exp more");
		} else if (level >= price) {
			item_lore.add(ChatColor.GRAY+"You can buy "+ChatColor.YELLOW+metatitle);
		}
        // The tooltip order is cost, status, separator, header, then the fitting armor pieces.
        item_lore.add("§f----------------------");
        item_lore.add("§fApplied to:");
        item_lore.addAll(materiallist);
        item_meta.setLore(item_lore);
        
        item.setItemMeta(item_meta);
	    
        // Runs once per built item and closes whatever the player has open; openMenuArmor opens
        // its menu only after all fourteen calls.
        jugador.closeInventory();
		return item;
	}
}
