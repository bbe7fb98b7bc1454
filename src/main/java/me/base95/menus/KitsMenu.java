/*
 * Builds and opens a 36-slot menu of the kits listed under the config's Custom Kits section,
 * framed with orange and purple glass and navigation items. For each enabled kit,
 * MaterialHandler.filterHelmet turns the helmet entry into the icon material, and createItem puts
 * that icon at the kit's configured slot. The border is written after the kits, so a kit whose
 * slot lies in the border is overwritten.
 */
package me.base95.menus;

import java.util.ArrayList;

import me.base95.EnchantsApi.MaterialHandler;
import me.base95.eventos.CreateInv;
import me.base95.main.EnchantsEx;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitsMenu {

	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	CreateInv inv = new CreateInv();
	MaterialHandler mh = new MaterialHandler();
	public static String titulKits = "Custom Kits";
	 
	 public void openMenuKits (Player jugador) {		 
		 
		 Inventory menu = inv.createInventory(jugador, 36, titulKits);
		 
		 if (plugin.getConfig() != null) {
		    	if (plugin.getConfig().contains("Custom Kits")) {
		    		ConfigurationSection kitssection = plugin.getConfig().getConfigurationSection("Custom Kits");
		    		// Only the section's direct children are visited, one kit per key. Missing
		    		// values fall back to Bukkit defaults: null for the strings, 0 for price and
		    		// slot, and false for enabled, so a kit without enabled: true is skipped.
		    		for (String key : kitssection.getKeys(false)) {
		    			String name = kitssection.getString(key+".name");
		    			int price = kitssection.getInt(key+".price");
		    			int position = kitssection.getInt(key+".menu-slot");
		    			String lore = kitssection.getString(key+".lore");
		    			String helmet = kitssection.getString(key+".Armor.helmet");
		    			Boolean enabled = kitssection.getBoolean(key+".enabled");
		    			if (enabled) {
		    			ItemStack kit = createItem(mh.filterHelmet(helmet), name, price, lore);
			    		menu.setItem(position, kit);
		    			}
		    			
		    		}
		    	}
		    }
		
		    
		    ItemStack mainmenu = inv.mainmenu(CreateInv.mainMenu);
		    ItemStack close = inv.closeItem(CreateInv.nomClose);
		 
		    ItemStack glass = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
		    ItemStack glass2 = new ItemStack(Material.PURPLE_STAINED_GLASS_PANE);
		    
		    menu.setItem(27, mainmenu);
		    menu.setItem(35, close);
		 
			 // The outer loop sets orange at 0, 2, 4, 6 and 8 and repeats the nested writes on
			 // each of its five passes, with the same result every time. Traced: purple at 1, 3, 5
			 // and 7; purple only at 9, because x jumps from 9 to 27, past 25; orange at 28, 30,
			 // 32 and 34; purple at 29, 31 and 33; then 18, 17 and 26. Slots 10-16 and 19-25 stay
			 // free for kits, and 27 and 35 keep the navigation items.
			 for (int i = 0; i < 9; i += 2) {
		         menu.setItem(i, glass);

		            for (int j = 1; j < 9; j += 2) {
		                menu.setItem(j, glass2);
		            }

		            for (int x = 9; x <= 25; x *= 3) {
		                menu.setItem(x, glass2);
		            }
		            
		            for (int x = 28; x <= 34; x += 2) {
		                menu.setItem(x, glass);
		            }
		           
		            for (int x = 29; x <= 34; x += 2) {
		                menu.setItem(x, glass2);
		            }
		            menu.setItem(18, glass);
		            menu.setItem(17, glass2);
		            menu.setItem(26, glass);
			    }
			 
			
			jugador.openInventory(menu);	
	 }
	 
	 
	 /**
	  * The price prints as a whole number, so 50 gives "Cost: 50 Exp". The optional lore line is
	  * translated from & color codes, like the name.
	  */
	 public ItemStack createItem (Material material, String displayname, Integer price, String lore) {
		ItemStack item = new ItemStack (material);
		item.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
	    ItemMeta item_meta = item.getItemMeta();
	    
	    item_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayname));
	    
	    item_meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    item_meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	    
	    ArrayList<String> item_lore = new ArrayList<String>();
        item_lore.add(ChatColor.WHITE+"Cost: "+ChatColor.GOLD+price+ChatColor.GRAY+" §oExp");
        if (lore != null) {
        	item_lore.add(ChatColor.translateAlternateColorCodes('&', lore));
        }
        item_meta.setLore(item_lore);
        
        item.setItemMeta(item_meta);
		return item;
	}
}
