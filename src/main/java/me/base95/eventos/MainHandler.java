/*
 * Handles input on the main menu. Drags into its top inventory are blocked, and a click on a
 * button opens the matching sub-menu if the player has that button's permission. The menu is
 * recognized only by its view title, and a button by its display name; both comparisons ignore
 * case and use the title strings on MainMenu.
 */
package me.base95.eventos;

import me.base95.main.EnchantsEx;
import me.base95.main.MenuFunctions;
import me.base95.menus.ArmorMenu;
import me.base95.menus.KitsMenu;
import me.base95.menus.TinkererMenu;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;

public class MainHandler implements Listener {
	
	/**
	 * Set by the static plugin lookup when the object is built, then replaced by the instance
	 * passed to the constructor.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	CreateInv inv = new CreateInv();
	MenuFunctions mf = new MenuFunctions();
	
	/**
	 * Menu objects are created once per handler and reused for every click.
	 */
	MainMenu menumain = new MainMenu();
	CustomMenu menucustom = new CustomMenu();
	BooksMenu menubooks = new BooksMenu();
	ArmorMenu menuarmor = new ArmorMenu();
	TinkererMenu menutinker = new TinkererMenu();
	KitsMenu menukits = new KitsMenu();
	
	public MainHandler(EnchantsEx plug) {
		this.plugin = plug;	
	}
	
	  @EventHandler
	  public void onDrag(InventoryDragEvent e) {
		  // Drags into the menu are cancelled, as in the other menus, so no item can be put in.
		  if (e.getView().getTitle().equalsIgnoreCase(MainMenu.titulMain) && e.getInventory() != null && e.getInventory().equals(e.getView().getTopInventory())) {
			  e.setCancelled(true);
		  }
	  }
	
	  @EventHandler
	    public void onClickMenuMain(InventoryClickEvent e) {
		  	// The cast assumes the clicker is a Player.
		  	Player player = (Player) e.getWhoClicked();
		  	//MAIN MENU//
	        if (!e.getView().getTitle().equalsIgnoreCase(MainMenu.titulMain)) return;
	        // The title check covers the whole view, so clicks in the player's own inventory below
	        // the menu are cancelled too. An empty slot or an item without meta is cancelled and
	        // dropped here, which also keeps the display-name reads below from running on such
	        // items.
	        if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
	        	e.setCancelled(true); 
	        	return;
	            }
	        // Button clicks are cancelled too, so the button itself cannot be taken out.
	        e.setCancelled(true);
	        
	        // Each button follows the same pattern. With the permission, the sub-menu opens;
	        // without it, the view closes and a red message is sent. Either way the method
	        // returns, so no later title is tested.
	        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(MainMenu.weapEnchTitle)) {
	        	if (player.hasPermission("enchants.open.weapon_enchants")){
	        		menubooks.openMenuBooks(player);
	        	}else {
	        		player.closeInventory();
	        		player.sendMessage(ChatColor.RED + "You dont have permissions for doing this");
	        	}
	        	return;
	        }
	        
	        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(MainMenu.customEnchTitle)) {
	        	if (player.hasPermission("enchants.open.custom_enchants")){
	        		menucustom.openMenuCustom(player);
	        	}else {
	        		player.closeInventory();
	        		player.sendMessage(ChatColor.RED + "You dont have permissions for doing this");
	        	}
	        	return;
	        }
	        
	        
	        
	        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(MainMenu.armorEnchTitle)) {
	        	if (player.hasPermission("enchants.open.armor_enchants")){
	        		menuarmor.openMenuArmor(player);
	        	}else {
	        		player.closeInventory();
	        		player.sendMessage(ChatColor.RED + "You dont have permissions for doing this");
	        	}
	        	return;
	        }
	        
	        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(MainMenu.tinkererTitle)) {
	        	if (player.hasPermission("enchants.open.tinkerer")){
	        		menutinker.openMenuTinker(player);
	        	}else {
	        		player.closeInventory();
	        		player.sendMessage(ChatColor.RED + "You dont have permissions for doing this");
	        	}
	        	return;
	        }
	        
	        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(MainMenu.customKitsTitle)) {
	        	if (player.hasPermission("enchants.open.custom_kits")){
	        		menukits.openMenuKits(player);
	        	}else {
	        		player.closeInventory();
	        		player.sendMessage(ChatColor.RED + "You dont have permissions for doing this");
	        	}
	        	return;
	        }
	        
	        // A named item that matches no button ends here, with the click already cancelled.
	        e.setCancelled(true);
	        		        
	 }

}
