/*
 * Builds and opens the 54-slot Tinkerer screen. It is a frame of blue and white glass panes with
 * start and accept buttons, an enchanted book named for withdrawing enchants, and navigation
 * items. The buttons take their display names from the public static strings beside the title.
 * createItem builds a priced icon the same way as ArmorMenu's, with lore that compares the cost to
 * the player's total experience.
 */
package me.base95.menus;

import java.util.ArrayList;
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

public class TinkererMenu {

	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	CreateInv inv = new CreateInv();
	
	public static String titulTinker = "Tinkerer";
	
	public static String startmsg = ChatColor.GREEN+"START TRADING";
	public static String dealmsg = ChatColor.GREEN+"ACCEPT TRADE";
	public static String enchtrader = ChatColor.AQUA+"Withraw Enchants"+ChatColor.WHITE+" >>";
	
	public void openMenuTinker (Player jugador) {
		
		Inventory menu = inv.createInventory(jugador, 54, titulTinker);
		
		ItemStack trader = new ItemStack (Material.ENCHANTED_BOOK);
		ItemMeta traderim = trader.getItemMeta();
		traderim.setDisplayName(enchtrader);
	    trader.setItemMeta(traderim);
		
		
		
		ItemStack glass = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
		ItemStack glasswhite = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
		ItemStack start = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
		ItemMeta im = start .getItemMeta();
		im.setDisplayName(startmsg);
	    start.setItemMeta(im);
	    
	    ItemStack acceptdeal = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
		ItemMeta imdeal = start .getItemMeta();
		imdeal.setDisplayName(dealmsg);
	    acceptdeal.setItemMeta(imdeal);
	   
	    @SuppressWarnings("deprecation")
		ItemStack mainmenu = inv.mainmenu(CreateInv.mainMenu);
	    ItemStack close = inv.closeItem(CreateInv.nomClose);
	    
	    
	    // Slots 45, 49 and 53 are set before the loop; the bottom-row loops later cover only 46-48
	    // and 50-52, so these three stay untouched.
	    menu.setItem(49, trader);
	    menu.setItem(45, mainmenu);
	    menu.setItem(53, close);
		
	    // The outer loop sets blue at 0, 2, 4, 6 and 8 and reruns every nested write on each of
	    // its five passes, so the final layout equals a single pass.
	    for (int i = 0; i < 9; i += 2) {
             menu.setItem(i, glass);
             
            // Blue goes at 22 and 40 here and at 13 and 31 in the next loop; these break up the
            // white rows written later.
            for (int j = 22; j <= 40; j += 18) {
                menu.setItem(j, glass);
            }
            for (int j = 13; j <= 40; j += 18) {
                menu.setItem(j, glass);
            }
	       
	        
            for (int j = 1; j < 9; j += 2) {
            menu.setItem(j, glass);
            }
            // x is multiplied by 3, so only 9 and 27 are set.
            for (int x = 9; x <= 27; x *= 3) {
                menu.setItem(x, glass);
            }
           
            for (int x = 37; x <= 43; x += 2) {
                menu.setItem(x, glass);
            }
           
            for (int x = 38; x <= 42; x += 2) {
                menu.setItem(x, glass);
            }
            
           
            for (int x = 10; x <= 16; x += 2) {
                menu.setItem(x, glasswhite);
            }
           
            for (int x = 28; x <= 34; x += 2) {
                menu.setItem(x, glasswhite);
            }
           
            for (int x = 19; x <= 25; x += 2) {
                menu.setItem(x, glasswhite);
            }
            for (int x = 46 ; x <= 48 ; x++) {
                menu.setItem(x, glass);
            }
            for (int x = 50 ; x <= 52 ; x++) {
                menu.setItem(x, glass);
            }
            // Later writes win: 35 is set white here and blue again further down, so it ends blue.
            // After every write, slots 20 and 24 are the only ones left empty.
            menu.setItem(11, glasswhite);
            menu.setItem(15, glasswhite);
            menu.setItem(33, acceptdeal);
            menu.setItem(35,glasswhite);
            menu.setItem(29,start);
            menu.setItem(18, glass);
            menu.setItem(17, glass);
            menu.setItem(26, glass);
            menu.setItem(35, glass); 	
            menu.setItem(36, glass);
            menu.setItem(44, glass);
		  }
	    jugador.openInventory(menu);
	}
	
	 /**
	  * Builds the same lore as ArmorMenu.createItem: the cost, then either the experience still
	  * needed (price 20 at level 5 gives 15.0) or a can-buy line, then the Applied to list. It
	  * also closes the player's open inventory.
	  */
	 public ItemStack createItem (Player jugador, float price, Material material, String metatitle, List<String> materialList) {
		 
		 
		float level = CustomMenu.getTotalExperience(jugador);
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(material);
		item.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
	    ItemMeta item_meta = item.getItemMeta();
	    
	    item_meta.setDisplayName(metatitle);
	    
	    item_meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    item_meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	    
	    ArrayList<String> item_lore = new ArrayList<String>();
        item_lore.add(ChatColor.WHITE+"Cost: "+ChatColor.GRAY+price+" §oExp");
        

        if (level < price) {
			float resto = price-level;
			item_lore.add(ChatColor.GRAY+"You need "+ChatColor.YELLOW+resto+ChatColor.GRAY+" Exp more");
		} else if (level >= price) {
			item_lore.add(ChatColor.GRAY+"You can buy "+ChatColor.YELLOW+metatitle);
		}
	    
        item_lore.add("§f----------------------");
        item_lore.add("§fApplied to:");
        item_lore.addAll(materialList);
        item_meta.setLore(item_lore);
        
        item.setItemMeta(item_meta);
	    
        jugador.closeInventory();
		return item;
	}
}
