/*
 * Listens for inventory events in the armor enchantment shop menu, which it finds by the view's
 * title. Drags into the menu are cancelled. A click in the top inventory first reloads the prices
 * from the config "Prices" section into the shared ArmorMenu instance. It then checks the clicked
 * item against each of the fourteen book entries, and on a match with enough experience it charges
 * the player, gives a book, and refreshes the experience line in the menu's lore. The main-menu
 * and close buttons are handled after the book checks, and every top-inventory click ends
 * cancelled. Shift-clicks from the player's own inventory are cancelled so items cannot be pushed
 * into the menu.
 */
package me.base95.MenuHandlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.base95.eventos.CreateInv;
import me.base95.eventos.CustomMenu;
import me.base95.eventos.MainMenu;
import me.base95.main.EnchantsEx;
import me.base95.main.MenuFunctions;
import me.base95.menus.ArmorMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArmorHandler implements Listener {
	/**
	 * Looked up at field initialization, then replaced by the instance passed to the constructor.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	MainMenu menumain = new MainMenu();
	/**
	 * One ArmorMenu per listener, so the price fields written on each click stay set for later
	 * clicks too.
	 */
	ArmorMenu am = new ArmorMenu();
	public ArmorHandler(EnchantsEx plug) { 	plugin = plug; }
	  @EventHandler
	  public void onDrag(InventoryDragEvent e){
	   if(e.getView().getTitle().equalsIgnoreCase(ArmorMenu.titulArmor)){
	    if(e.getInventory() != null){
	     if (e.getInventory().equals(e.getView().getTopInventory())) {
	      e.setCancelled(true);
	     }
	    }
	   }
	  }
	  

	  /**
	   * Builds a single item of the given material with only a display name set on its meta.
	   */
	  public ItemStack customitem(Material material, String name){
	     ItemStack customi = new ItemStack(material);
	     ItemMeta im = customi.getItemMeta();
	      im.setDisplayName(name);
	      customi.setItemMeta(im);
	    return customi;
	  }
	  @EventHandler
	  public void onClickMenuCustom(InventoryClickEvent e){
	       
	       // The cast assumes the clicker is a Player.
	       Player player = (Player) e.getWhoClicked();
	       
	       // Only clicks inside the menu's own top inventory take this branch; clicks in the
	       // player's inventory under the same title fall to the else branch.
	       if(e.getView().getTitle().equalsIgnoreCase(ArmorMenu.titulArmor) && e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getTopInventory())){
	        
	            if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()){
	            	 // getInt gives 0 for a missing key, so a "Prices" section without an entry
	            	 // makes that book cost 0 experience.
	            	 if((plugin.getConfig() != null) && plugin.getConfig().contains("Prices")) {
						  	 am.price_aquaafinity = plugin.getConfig().getInt("Prices.aqua-afinity");
						  	 am.price_blastprotection = plugin.getConfig().getInt("Prices.blast-protection");
						  	 am.price_binding = plugin.getConfig().getInt("Prices.binding");
						  	 am.price_depthstrider = plugin.getConfig().getInt("Prices.depth-strider");
						  	 am.price_featherfall = plugin.getConfig().getInt("Prices.feather-falling");
						  	 am.price_fireprotection = plugin.getConfig().getInt("Prices.fire-protection");
						  	 am.price_frostwalker = plugin.getConfig().getInt("Prices.frost-walker");
						  	 am.price_projectileprotection = plugin.getConfig().getInt("Prices.projectile-protection");
						  	 am.price_protection = plugin.getConfig().getInt("Prices.protection");
						  	 am.price_respiration = plugin.getConfig().getInt("Prices.respiration");
						  	 am.price_thorns = plugin.getConfig().getInt("Prices.thorns");
						  	 am.price_vanish = plugin.getConfig().getInt("Prices.vanish");
						  	 am.price_mending = plugin.getConfig().getInt("Prices.mending");
						  	 am.price_unbreaking = plugin.getConfig().getInt("Prices.unbreaking");				  
				    	}
	          // A local class so that createcustomItem can use the event and player of this click
	          // directly.
	          class customItem {
	              public void createcustomItem(Material currentMaterial,float expPrice,String displayname, Material materialReceived, List<String> appliedto) {
	        		  float pexp = CustomMenu.getTotalExperience(player);
		              // A book entry fires only when the clicked item's type and display name
		              // (ignoring case) match, its stack size is exactly 1, and the cursor is
		              // empty.
		              if(e.getCurrentItem() != null && e.getCurrentItem().getType().equals(currentMaterial) && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(displayname) && e.getCurrentItem().getAmount() == 1 	&& player.getItemOnCursor().getType().equals(Material.AIR)){		  	   
	        	      // For example, 120 experience and a price of 30 give 90, which the int cast
	        	      // below keeps as 90; fractional parts are truncated.
	        	      float remainingExp = pexp - expPrice;
	        	      if(e.getClickedInventory() == null && e.getClickedInventory().getContents() == null) {
	        	    	  return;
	        	      }
	     	              
		                if(pexp >= expPrice){            
		                	CustomMenu.setTotalExperience(player, (int) remainingExp);       
		                	
		                	ItemStack dar = new ItemStack(materialReceived);			 
		                	// The book gets an enchantment, and HIDE_ENCHANTS below keeps that
		                	// enchantment out of the tooltip.
		                	dar.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		                	ItemMeta ime = dar.getItemMeta();
		                	ime.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		                	
		                	// The suffix is " #" plus a number from 0 to 9999 inclusive.
		                	ime.setDisplayName(ChatColor.DARK_GREEN + displayname + ChatColor.DARK_GRAY + " #" + getRandomNumberInRange(0, 9999));
		                	
		                	List<String> lore = new ArrayList<String>();
		                	
		                	// The lore reads: a header naming the enchantment without colors, then
		                	// the target armor lines from appliedto, then the usage line.
		                	lore.add(ChatColor.GRAY + "Add "+ ChatColor.WHITE + ChatColor.stripColor(displayname) + ChatColor.GRAY + " to: ");
		                	lore.addAll(appliedto);
		                	lore.add(ChatColor.YELLOW + "Usage: " + ChatColor.GRAY + "Drag and Drop");
		                	
				    		ime.setLore(lore);
				    		dar.setItemMeta(ime);
				    		MenuFunctions.giveItem(player, dar);
		                }
		                // Walks every slot of the menu and rewrites lore index 1 of each item that
		                // has lore with the player's current experience; such items need at least
		                // two lore lines.
		                for(ItemStack item : e.getClickedInventory()) {
		                if (item != null && e.getClickedInventory().getContents() != null && item.getItemMeta() != null && item.getItemMeta().hasLore() ) {
			      		ItemMeta meta = item.getItemMeta();
			      		
		                List<String> listaLore = new ArrayList<String>();

			    		listaLore.addAll(meta.getLore());
	        	      	       	 
		                // When the price was not met, the line just shows the unchanged balance
		                // read again from the player.
		                if(pexp < expPrice) {
		                	pexp = CustomMenu.getTotalExperience(player);
		                	listaLore.set(1, ChatColor.GRAY + "Your Exp " + ChatColor.YELLOW + pexp + ChatColor.WHITE + " Exp");
		                }
		                if(pexp >= expPrice) {
		                	CustomMenu.setTotalExperience(player, (int) remainingExp);
		                	pexp = CustomMenu.getTotalExperience(player);
		                	listaLore.set(1, ChatColor.GRAY + "Your Exp " + ChatColor.YELLOW + pexp + ChatColor.WHITE + " Exp");
		                }
			    		meta.setLore(listaLore);
			    		item.setItemMeta(meta);
		                }
		                }
		                
		                // Returns after a matched entry, whether or not the player could pay;
		                // entries that do not match fall through silently.
		                return;
	                }
	              }
	          }
	          customItem citem = new customItem();
	          // Fourteen entries, each using its configured price, the menu's display name, and
	          // the list of armor the enchantment applies to (helmet, boots or all).
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_aquaafinity, ArmorMenu.aqua, Material.ENCHANTED_BOOK, am.helmet);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_blastprotection, ArmorMenu.blast, Material.ENCHANTED_BOOK, am.all);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_binding, ArmorMenu.binding, Material.ENCHANTED_BOOK, am.all);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_vanish, ArmorMenu.vanish, Material.ENCHANTED_BOOK, am.all);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_mending, ArmorMenu.mending, Material.ENCHANTED_BOOK, am.all);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_depthstrider, ArmorMenu.depth, Material.ENCHANTED_BOOK, am.boots);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_featherfall, ArmorMenu.feather, Material.ENCHANTED_BOOK, am.boots);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_fireprotection, ArmorMenu.fire, Material.ENCHANTED_BOOK, am.all);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_frostwalker, ArmorMenu.frost, Material.ENCHANTED_BOOK, am.boots);
	          
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_protection ,ArmorMenu.protection, Material.ENCHANTED_BOOK, am.all);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_projectileprotection,ArmorMenu.projectile, Material.ENCHANTED_BOOK, am.all);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_respiration,ArmorMenu.respiration, Material.ENCHANTED_BOOK, am.helmet);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_thorns,ArmorMenu.thorns, Material.ENCHANTED_BOOK, am.all);
	          citem.createcustomItem(Material.ENCHANTED_BOOK, am.price_unbreaking,ArmorMenu.unbreaking, Material.ENCHANTED_BOOK, am.all);
	          
		                // These button checks run after the book entries; the item is known to be
		                // non-null with meta from the guard above.
		                if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(CreateInv.mainMenu)) {
		                		player.closeInventory();
				            	e.setCancelled(true);
				               	menumain.openMenuMain(player);
		                }
		                
		                if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(CreateInv.nomClose)) {
				                	e.setCancelled(true);
				                	player.closeInventory();
		                }        
		                }
	                // Every click inside the menu's top inventory ends cancelled, whether or not
	                // any entry or button matched.
	                player.updateInventory();
		            e.setCancelled(true);   
	          }else if(e.getView().getTitle().equalsIgnoreCase(ArmorMenu.titulArmor)){
	                if(e.getClickedInventory() != null){
	                  if (e.getClickedInventory().equals(e.getView().getBottomInventory())) {
	                  	
	                    if (e.getCurrentItem() != null ){
	                          if (e.isShiftClick()){
	                          e.setCancelled(true);
	                        }
	                      }
	                   }
	               }
	           }
	     } 
	  
	    /**
	     * With min 0 and max 9999, nextInt(10000) gives 0..9999, plus 0; min not below max throws
	     * IllegalArgumentException.
	     */
	    private static int getRandomNumberInRange(int min, int max) {
	   if (min >= max) {
	       throw new IllegalArgumentException("max must be greater than min");
	   }
	   Random r = new Random();
	   return r.nextInt((max - min) + 1) + min;
	   }
}
