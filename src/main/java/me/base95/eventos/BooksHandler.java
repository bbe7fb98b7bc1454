/*
 * Turns clicks in the enchanted-book shop menu into purchases paid in experience, and blocks item
 * moves in and out of that menu. Both handlers act only when the view title matches
 * BooksMenu.titulBooks, ignoring case. On each click in the top inventory, onClickMenuCustom
 * reloads every price from the "Prices" config section into the shared bm instance. It then runs
 * the book-purchase check once per book tag. After that it handles the main-menu and close
 * buttons, and finally cancels the click so nothing can be taken out.
 */
package me.base95.eventos;

import config.exp.prices.expprices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.base95.main.EnchantsEx;
import me.base95.main.MenuFunctions;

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

public class BooksHandler implements Listener {
	
	/**
	 * Replaced by the constructor argument, so the instance passed in is the one whose config is
	 * read for prices.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	MenuFunctions mf = new MenuFunctions();
	MainMenu menumain = new MainMenu();
	/**
	 * Holds the price fields, which are overwritten from config on every top-inventory click. If
	 * the "Prices" section is absent, they keep their previous values.
	 */
	BooksMenu bm = new BooksMenu();
	
	public BooksHandler(EnchantsEx plug) {this.plugin=plug;}
	
	expprices expprices = new expprices();


	// Evitar que se agarren items, moviendolos  etc del menu
	@EventHandler
	public void onDrag(InventoryDragEvent e) {
		// Drags are cancelled only when the event inventory is the menu itself, so drags made in a
		// different view are not touched.
		if(e.getView().getTitle().equalsIgnoreCase(BooksMenu.titulBooks)) {
			if(e.getInventory() == null) {
				return;
			}
			if (e.getInventory().equals(e.getView().getTopInventory())) {
	  			e.setCancelled(true);
	  		}
		}

	}
	
	
	@EventHandler
	public void onClickMenuCustom(InventoryClickEvent e) {
		
		
		
		// Lore lines listing which tools each book applies to, using Minecraft formatting codes.
		// They are appended as-is below the "Add ... to:" line of the purchased book.
		List<String> fishrod = Arrays.asList("  §f- §7§oFISHING ROD");
		List<String> bowList = Arrays.asList("  §f- §7§oBOW");
		List<String> crossbowList = Arrays.asList("  §f- §7§oCROSSBOW");
		List<String> trident = Arrays.asList("  §f- §7§oTRIDENT");
		List<String> legging = Arrays.asList("  §f- §7§oLEGGINGS");
		List<String> swordList = Arrays.asList("  §f- §7§oSWORD");
		List<String> swordAxe = Arrays.asList("  §f- §7§oSWORD","  §f- §7§oAXE");
		List<String> allWeapons = Arrays.asList("  §f- §7§oSWORD","  §f- §7§oAXE","  §f- §7§oPICKAXE","  §f- §7§oSHOVEL","  §f- §7§oBOW","  §f- §7§oCROSSBOW","  §f- §7§oFISHING ROD");
		List<String> axepickshovel = Arrays.asList("  §f- §7§oAXE","  §f- §7§oPICKAXE","  §f- §7§oSHOVEL");
		
		
		// Cast without a type check, so the clicker is assumed to be a player.
		Player player = (Player) e.getWhoClicked();
		
		if(e.getView().getTitle().equalsIgnoreCase(BooksMenu.titulBooks)) {
			if(e.getClickedInventory() == null) {
				return;
			}
			
			// Top-inventory clicks are the menu. Bottom-inventory clicks are handled in the else
			// branch below.
			if (e.getClickedInventory().equals(e.getView().getTopInventory())) {
	  			
	  			if(e.getCurrentItem()!=null && e.getCurrentItem().hasItemMeta()) {
	  				
	  				
	  				if(plugin.getConfig() != null) {
		  				if(plugin.getConfig().contains("Prices")) {
		  					// Bukkit's getInt returns 0 for a missing key, so a path absent from
		  					// an existing "Prices" section sets that price to 0.
		  					bm.price_fireaspect= plugin.getConfig().getInt("Prices.fire-aspect");
			  				bm.price_knockback= plugin.getConfig().getInt("Prices.knockback");
			  				bm.price_arthropods= plugin.getConfig().getInt("Prices.arthropods");
			  				bm.price_vanish= plugin.getConfig().getInt("Prices.vanish");
			  				bm.price_mending= plugin.getConfig().getInt("Prices.mending");
			  				bm.price_efficiency= plugin.getConfig().getInt("Prices.efficiency");
			  				bm.price_flame= plugin.getConfig().getInt("Prices.flame");
			  				bm.price_fortune= plugin.getConfig().getInt("Prices.fortune");
			  				bm.price_impaling= plugin.getConfig().getInt("Prices.impaling");
			  				bm.price_infinity= plugin.getConfig().getInt("Prices.infinity");
			  				bm.price_looting= plugin.getConfig().getInt("Prices.looting");
			  				bm.price_loyalty= plugin.getConfig().getInt("Prices.loyalty");
			  				bm.price_luck= plugin.getConfig().getInt("Prices.luck");
			  				bm.price_lure= plugin.getConfig().getInt("Prices.lure");
			  				bm.price_multishot= plugin.getConfig().getInt("Prices.multishot");
			  				bm.price_piercing= plugin.getConfig().getInt("Prices.piercing");
			  				bm.price_power= plugin.getConfig().getInt("Prices.power");
			  				bm.price_punch= plugin.getConfig().getInt("Prices.punch");
			  				bm.price_quick_charge= plugin.getConfig().getInt("Prices.quick-charge");
			  				bm.price_riptide= plugin.getConfig().getInt("Prices.riptide");
			  				bm.price_sharpness= plugin.getConfig().getInt("Prices.sharpness");
			  				bm.price_silk_touch= plugin.getConfig().getInt("Prices.silk-touch");
			  				bm.price_smite= plugin.getConfig().getInt("Prices.smite");
			  				bm.price_sweeping_edge= plugin.getConfig().getInt("Prices.sweeping-edge");
			  				bm.price_unbreaking= plugin.getConfig().getInt("Prices.unbreaking");
			  				bm.price_channeling= plugin.getConfig().getInt("Prices.channeling");
		  				}
	  				}
	  				
	  				
	  				// Local class that captures e and player from the enclosing handler. Each call
	  				// tests one tag and acts only if the clicked item matches it. Its return exits
	  				// just that call, so all the calls below still run on every click.
	  				class customItem{
	  					/**
	  					 * The match needs the material, a case-insensitive display-name match, a
	  					 * stack of exactly 1 and an empty cursor. A click while holding an item
	  					 * buys nothing.
	  					 */
	  					public void createcustomItem(Material currentMaterial,float expPrice,String displayname,Material materialReceived, List<String>appliedto) {
	  						// Primero... obtener exp de cada jugador
	  						float pexp = CustomMenu.getTotalExperience(player);
	  						
	  						// 1. verificar que el item clicado sea el tag buscado y que el cursor este vacio
	  						if(e.getCurrentItem()!=null && e.getCurrentItem().getType().equals(currentMaterial)
	  								&& e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(displayname)
	  								&& e.getCurrentItem().getAmount()==1 && player.getItemOnCursor().getType().equals(Material.AIR)) {
	  							
	  							// Exp que queda tras pagar el tag
	  							float remainingExp = pexp-expPrice;
	  							
	  							if(e.getClickedInventory()==null && e.getClickedInventory().getContents()==null) {
	  								return;
	  							}
	  							
	  							// Example: with 100 exp and a price of 30, the total is set to 70
	  							// and one book is given. With 20 exp, nothing is charged or given.
	  							// The int cast truncates any fraction of remainingExp.
	  							if(pexp >= expPrice) {
	  								// Update restamos a la exp actual del player el valor del tag
	  								CustomMenu.setTotalExperience(player, (int)remainingExp);
	  									
	  								
	  									ItemStack dar = new ItemStack(materialReceived);
	  									// The hidden level-1 enchantment makes the book glow in
	  									// the inventory, while HIDE_ENCHANTS keeps it from being
	  									// listed.
	  									dar.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
	  									
	  									ItemMeta ime = dar.getItemMeta();
	  									ime.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	  									// The random suffix, from 0 to 9999, is added after the
	  									// tag name, so two bought books usually differ in name.
	  									// The lore line below strips colour from the tag name
	  									// instead.
	  									ime.setDisplayName(ChatColor.DARK_GREEN+displayname + ChatColor.DARK_GRAY + " #" + getRandomNumberInRange(0, 9999));
	  									List<String> lore = new ArrayList<String>();
	  									lore.add(ChatColor.GRAY+"Add "+ChatColor.WHITE+ChatColor.stripColor(displayname)+ChatColor.GRAY+" to: ");
	  									lore.addAll(appliedto);
	  									lore.add(ChatColor.DARK_GREEN+"Usage: "+ChatColor.GRAY+"Drag and Drop");
	  									ime.setLore(lore);
	  									dar.setItemMeta(ime);
	  									
	  									// Agrega el item al inventario del jugador
	  									MenuFunctions.giveItem(player, dar);

	  								
	  							}
	  	
	  									// El contents para tomar todo el inventario y verificar item por item
	  									for (ItemStack item : e.getClickedInventory() ) {
	  										// Verificar que exista item en el inventario
	  										if(item !=null) {
	  											// Verificar contenido general del inventario y que tenga meta, en este caso lore
	  											if(e.getClickedInventory().getContents()!=null && item.getItemMeta()!=null && item.getItemMeta().hasLore()) {
	  												
	  												ItemMeta meta = item.getItemMeta();
	  												List<String> listaLore = new ArrayList<>();
	  												listaLore.addAll(meta.getLore());
	  												
	  												
	  													// Only when the player could not pay: the shown
	  													// experience is re-read and left unchanged.
	  													if(pexp < expPrice) {
	  														// Refresh donde dice la exp
	  														pexp = CustomMenu.getTotalExperience(player);
	  														listaLore.set(1, ChatColor.GRAY+"Your Exp "+ChatColor.DARK_GREEN+pexp+ChatColor.WHITE+" Exp");
	  													}
	  													// setTotalExperience takes an absolute total, so
	  													// setting remainingExp again for each item leaves it
	  													// at the post-purchase value. After the first
	  													// refresh, pexp holds that lower value for the
	  													// remaining items.
	  													if(pexp >= expPrice) {
	  														// Update
		  													CustomMenu.setTotalExperience(player, (int)remainingExp);
		  													
		  													// Refresh donde dice la exp
		  													pexp = CustomMenu.getTotalExperience(player);
		  													listaLore.set(1, ChatColor.GRAY+"Your Exp "+ChatColor.DARK_GREEN+pexp+ChatColor.WHITE+" Exp");
	  													} 
	  													
	  													meta.setLore(listaLore);
	  													item.setItemMeta(meta);
																									
	  												
	  												
	  																							
	  											}
	  										}
	  									}
	  								
	  							
	  							
	  							return;
	  						}
	  						
	  					}
	  				}
	  				// One instance is enough because the class keeps no state of its own. Each
	  				// call passes its own tag, price and applies-to list.
	  				customItem citem = new customItem();
	  				
	  				
	  				// Each line pairs a tag name from CreateInv with its price and the tools it
	  				// applies to. Both the item to match and the item given are enchanted books.
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_fireaspect, CreateInv.fireaspectTAG, Material.ENCHANTED_BOOK, swordList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_knockback, CreateInv.knockbackTAG, Material.ENCHANTED_BOOK, swordList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_arthropods, CreateInv.arthropodsTAG, Material.ENCHANTED_BOOK, swordAxe);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_vanish, CreateInv.vanishTAG, Material.ENCHANTED_BOOK, allWeapons);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_mending, CreateInv.mendTAG, Material.ENCHANTED_BOOK, allWeapons);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_efficiency, CreateInv.efficiencytag, Material.ENCHANTED_BOOK, axepickshovel);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_flame, CreateInv.flametag, Material.ENCHANTED_BOOK, bowList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_fortune, CreateInv.fortunetag, Material.ENCHANTED_BOOK, axepickshovel);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_impaling, CreateInv.impalingtag, Material.ENCHANTED_BOOK, trident);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_infinity, CreateInv.infinitytag, Material.ENCHANTED_BOOK, bowList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_looting, CreateInv.loottag, Material.ENCHANTED_BOOK, swordList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_loyalty, CreateInv.loyaltytag, Material.ENCHANTED_BOOK, trident);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_luck, CreateInv.lucktag, Material.ENCHANTED_BOOK, fishrod);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_lure, CreateInv.luretag, Material.ENCHANTED_BOOK, fishrod);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_multishot, CreateInv.multitag, Material.ENCHANTED_BOOK, crossbowList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_piercing, CreateInv.piercetag, Material.ENCHANTED_BOOK, crossbowList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_power, CreateInv.powertag, Material.ENCHANTED_BOOK, bowList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_punch, CreateInv.punchtag, Material.ENCHANTED_BOOK, bowList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_quick_charge, CreateInv.quicktag, Material.ENCHANTED_BOOK, crossbowList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_riptide, CreateInv.riptidetag, Material.ENCHANTED_BOOK, trident);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_sharpness, CreateInv.sharptag, Material.ENCHANTED_BOOK, swordAxe);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_silk_touch, CreateInv.silktag, Material.ENCHANTED_BOOK, axepickshovel);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_smite, CreateInv.smitetag, Material.ENCHANTED_BOOK, swordAxe);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_sweeping_edge, CreateInv.sweeptag, Material.ENCHANTED_BOOK, swordList);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_unbreaking, CreateInv.unbreaktag, Material.ENCHANTED_BOOK, allWeapons);
	  				citem.createcustomItem(Material.ENCHANTED_BOOK, bm.price_channeling, CreateInv.channeltag, Material.ENCHANTED_BOOK, trident);
	  				
	  				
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
  		

	  			// Every top-inventory click is cancelled, even after a purchase, so menu items can
	  			// never be taken. updateInventory resyncs the client with the cancelled result and
	  			// the new book.
	  			player.updateInventory();
	  			e.setCancelled(true);
	  			
	  			
	  			
				
	  		} else if (e.getClickedInventory().equals(e.getView().getBottomInventory())) {
			    // This is bottom inventory - your inventory
			    if (e.getCurrentItem() != null && e.isShiftClick()) {
					// A shift-click would send an item from the player's inventory into the menu,
					// so it is cancelled. Ordinary clicks in the player's own inventory are still
					// allowed.
					e.setCancelled(true);

			    }
			    return;
	  		}
		}
		
	}
	
	// Crea un item con el nombre indicado
		public ItemStack customitem(Material material, String name) {
				// Builds a one-item stack of the given material with only its display name set.
				ItemStack customi = new ItemStack(material);
				ItemMeta im = customi.getItemMeta();
				im.setDisplayName(name);
				customi.setItemMeta(im);
				return customi;
		}
		// Numero aleatorio entre min y max, ambos incluidos
		private static int getRandomNumberInRange(int min, int max) {
			// The range must hold at least two values. For example, min 5 and max 5 throws.
			if (min >= max) {
				throw new IllegalArgumentException("max must be greater than min");
			}
			Random r = new Random();
			// nextInt(n) returns 0 to n-1, so adding min gives min to max inclusive. With 0 and
			// 9999, that is nextInt(10000), which covers 0 to 9999.
			return r.nextInt((max - min) + 1) + min;
		}

}
