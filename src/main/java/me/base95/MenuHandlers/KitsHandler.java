/*
 * Handles clicks and drags in the kits menu, which it recognises by view title, so the menu's
 * items act only as buttons. A click on an item with meta is compared by display name with each
 * kit in the Custom Kits config section. On a match, MaterialHandler turns the kit's armor and
 * item names into stacks, and an enabled kit passes them, with its name and price, to
 * InventoryKits.openKits. Main-menu and close buttons are checked after the kit loop, and
 * shift-clicks from the player's own inventory are blocked.
 */
package me.base95.MenuHandlers;

import me.base95.EnchantsApi.MaterialHandler;
import me.base95.eventos.CreateInv;
import me.base95.eventos.CustomMenu;
import me.base95.eventos.MainMenu;
import me.base95.main.EnchantsEx;
import me.base95.main.MenuFunctions;
import me.base95.menus.KitsMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitsHandler implements Listener {
	/**
	 * Field initializers run before the constructor body, so the kits section below is read from
	 * the instance getPlugin returns, not from the one passed in.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	MenuFunctions mf = new MenuFunctions();
	MainMenu menumain = new MainMenu();
	CreateInv inv = new CreateInv();
	CustomMenu cmenu = new CustomMenu();
	MaterialHandler mathandler = new MaterialHandler();
	
	public KitsHandler(EnchantsEx plug) {
		this.plugin = plug;
	}
	
	public static String acceptmsg = ChatColor.GREEN + "Buy ";
	public static String goback = ChatColor.GREEN + "<< " + ChatColor.GRAY + "Back to " + ChatColor.GOLD + "Kits";
	
	/**
	 * Resolved once when the handler is built; the click handler iterates this section and never
	 * looks it up again.
	 */
	ConfigurationSection kits = plugin.getConfig().getConfigurationSection("Custom Kits");
	

	/**
	 * A drag is cancelled when the view has the kits title and the event's inventory is the view's
	 * top one, so items cannot be dragged into the menu.
	 */
	@EventHandler
	public void onDrag(InventoryDragEvent e) {
		if (e.getView().getTitle().equalsIgnoreCase(KitsMenu.titulKits) && e.getInventory() != null && e.getInventory().equals(e.getView().getTopInventory())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onClickMenuKits(InventoryClickEvent e) {
		Player player = (Player)e.getWhoClicked();
		
		// Every click in the menu's own slots is cancelled first, so menu items can never be
		// taken.
		if (e.getView().getTitle().equalsIgnoreCase(KitsMenu.titulKits) && e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getTopInventory())) {
			e.setCancelled(true);
			
			// Items without meta have no display name to match, so they are ignored before any
			// name comparison runs.
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && plugin.getConfig() != null && plugin.getConfig().contains("Custom Kits")) {
			 
	
				for(String key : kits.getKeys(false)) {
					
				 String name = ChatColor.translateAlternateColorCodes('&', kits.getString(key + ".name"));
				 int price = kits.getInt(key + ".price");
				 int slot = kits.getInt(key + ".menu-slot");
				 String lore = kits.getString(key + ".lore");
				 String helmet = kits.getString(key + ".Armor.helmet");
				 String chest = kits.getString(key + ".Armor.chestplate");
				 String legs = kits.getString(key + ".Armor.leggings");
				 String boots = kits.getString(key + ".Armor.boots");
				 String item1 = kits.getString(key + ".Items.item_1");
				 String item2 = kits.getString(key + ".Items.item_2");
				 String item3 = kits.getString(key + ".Items.item_3");
				 String item4 = kits.getString(key + ".Items.item_4");
				 // getBoolean yields false for a missing key, so a kit without an enabled entry
				 // never opens.
				 Boolean enabled = kits.getBoolean(key + ".enabled");
			   
			            
				   
				   // The display name is compared, ignoring case, with the kit name after & colour
				   // codes are translated. If two kits share a name, each one calls openKits in
				   // key order.
				   if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(name)) {
					   
					   // All eight stacks are built even for a disabled kit; the enabled check
					   // comes only afterwards.
					   Material helmet_transform = mathandler.filterHelmet(helmet);
					   ItemStack helmet_transformed = new ItemStack(helmet_transform);
					   
					   Material chest_transform = mathandler.filterChestplate(chest);
					   ItemStack chest_transformed = new ItemStack(chest_transform);
					   
					   Material legs_transform = mathandler.filterLeggings(legs);
					   ItemStack legs_transformed = new ItemStack(legs_transform);
					   
					   Material boots_transform = mathandler.filterBoots(boots);
					   ItemStack boots_transformed = new ItemStack(boots_transform);
					   
					   Material item1_transform = mathandler.filteritems(item1);
					   ItemStack item1_transformed = new ItemStack(item1_transform);
					   
					   Material item2_transform = mathandler.filteritems(item2);
					   ItemStack item2_transformed = new ItemStack(item2_transform);
					   
					   Material item3_transform = mathandler.filteritems(item3);
					   ItemStack item3_transformed = new ItemStack(item3_transform);
					   
					   Material item4_transform = mathandler.filteritems(item4);
					   ItemStack item4_transformed = new ItemStack(item4_transform);
					   
					   if(enabled) {
					   
					   InventoryKits kit = new InventoryKits();
					   kit.openKits(player, name, price, helmet_transformed, chest_transformed, legs_transformed, boots_transformed, item1_transformed, item2_transformed, item3_transformed, item4_transformed);
					   
					   }
				   }
				}
				
			 // These button checks run once, after the per-kit loop, also when Custom Kits has no
			 // keys.
			 if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(inv.mainMenu)) {
					player.closeInventory();
					e.setCancelled(true);
					menumain.openMenuMain(player);
				}
				
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(inv.nomClose)) {
					e.setCancelled(true);
					player.closeInventory();
				}
				
		
				e.setCancelled(true);
			}
		} else if(e.getView().getTitle().equalsIgnoreCase(KitsMenu.titulKits) && e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getBottomInventory()) && e.getCurrentItem() != null && e.isShiftClick()) {
			// Shift-clicking an item in the player's own inventory would move it into the menu, so
			// that click is cancelled too.
			e.setCancelled(true);
	      }
		 }
	   
	/**
	 * Builds a single item of the given material with the given text as its display name.
	 */
	public ItemStack customitem(Material material, String name) {
		ItemStack customi = new ItemStack(material);
		ItemMeta im = customi.getItemMeta();
		im.setDisplayName(name);
		customi.setItemMeta(im);
		return customi;
	}
}
