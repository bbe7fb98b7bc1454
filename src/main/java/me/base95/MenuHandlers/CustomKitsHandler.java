/*
 * Handles clicks and drags in the per-kit menus that InventoryKits opens. On each click it walks
 * every key of the "Custom Kits" config section and builds that kit's eight stacks: four armor
 * pieces and four items, each with its configured enchantments. It then compares the view title or
 * the clicked item's display name with the kit's colour-translated name. A matching kit icon opens
 * the kit menu with those stacks, and a matching accept pane charges the kit price in experience
 * through CustomMenu and hands the stacks out. The kits field is shared by both handlers and is
 * reloaded on every click.
 */
package me.base95.MenuHandlers;

import java.util.List;

import me.base95.EnchantsApi.EnchantsHandler;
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
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomKitsHandler implements Listener {

	//Create Instances of the classes to use them
	  EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	  MenuFunctions mf = new MenuFunctions();
	  MainMenu menumain = new MainMenu();
	  CreateInv inv = new CreateInv();
	  CustomMenu cmenu = new CustomMenu();
	  KitsMenu kmenu = new KitsMenu();
	  /**
	   * The plugin passed here is the one from the getPlugin initializer above, because field
	   * initializers run before the constructor body, not the one handed to the constructor.
	   */
	  KitsHandler kh = new KitsHandler(plugin);
	  MaterialHandler mathandler = new MaterialHandler();
	  InventoryKits kit = new InventoryKits();
	  EnchantsHandler addenchants = new EnchantsHandler();
	  
	  //Create constructor
	  public CustomKitsHandler(EnchantsEx plug)
	  {
		  // This runs after every field initializer, so kh and kits were already built from the
		  // getPlugin instance before plug is stored.
		  this.plugin = plug;
	  }

	//getConfig Section Kits
	  ConfigurationSection kits = plugin.getConfig().getConfigurationSection("Custom Kits");
	
  //Metodo para cancelar el listener de draggear los items
    @EventHandler
    public void onDrag(InventoryDragEvent e) {
    	
    	// This uses the kits field as last loaded, either at construction or by the most recent
    	// click, which reloads it; kits added to the config since then are not matched here.
    	for (String key : kits.getKeys(false)) {
		String otro = ChatColor.translateAlternateColorCodes('&' ,kits.getString(key + ".name"));
    	//If draggeo on menu is cancel'd
    	if(e.getView().getTitle().equalsIgnoreCase(otro)) {
    		// Only drags in the top inventory (the kit menu itself) are cancelled, so the player
    		// can still rearrange their own inventory below it.
    		if (e.getInventory() != null && e.getInventory().equals(e.getView().getTopInventory())) {
    			e.setCancelled(true);
    		}
    	}
    	}
    }  
    
    //When click on inventory
    @EventHandler
    public void onClickMenuCustomKits(final InventoryClickEvent e)
    {
    	// The section is reloaded on every click so that price, enabled and item changes in the
    	// config take effect without rebuilding the listener.
    	kits = plugin.getConfig().getConfigurationSection("Custom Kits");
    	Player player = (Player) e.getWhoClicked();
    	for(String key : kits.getKeys(false))
    	{
    	// Colour codes are translated so the name can be compared with the inventory title and
    	// item names, which are stored already coloured.
    	String otro = ChatColor.translateAlternateColorCodes('&' ,kits.getString(key + ".name"));
    	final int price = kits.getInt(key + ".price");
    	final String helmet = kits.getString(key + ".Armor.helmet");
    	final String chest = kits.getString(key + ".Armor.chestplate");
    	final String legs = kits.getString(key + ".Armor.leggings");
    	final String boots = kits.getString(key + ".Armor.boots");
    	final String item1 = kits.getString(key + ".Items.item_1");
    	final String item2 = kits.getString(key + ".Items.item_2");
    	final String item3 = kits.getString(key + ".Items.item_3");
    	final String item4 = kits.getString(key + ".Items.item_4");
    	
    	// Armor slots go through slot-specific filters, while the four items share one generic
    	// filter.
    	Material helmet_transform = mathandler.filterHelmet(helmet);
    	Material chest_transform = mathandler.filterChestplate(chest);
    	Material legs_transform = mathandler.filterLeggings(legs);
    	Material boots_transform = mathandler.filterBoots(boots);
    	Material item1_transform = mathandler.filteritems(item1);
    	Material item2_transform = mathandler.filteritems(item2);
    	Material item3_transform = mathandler.filteritems(item3);
    	Material item4_transform = mathandler.filteritems(item4);
    	// A kit without an enabled entry reads as false, so its icon click opens nothing.
    	Boolean enabled = kits.getBoolean(key + ".enabled");
    	
    	//Helmet transform
    	final ItemStack helmet_transformed = new ItemStack(helmet_transform);
    	List<String> helmetenchlist = kits.getStringList(key + ".Enchantments.Helmet");
    	for (String x : helmetenchlist) {
    		// Each entry is an enchantment name and a level separated by a semicolon with optional
    		// spaces, so "name ; 3" splits into ["name", "3"].
    		String [] y = x.split("\\s*;\\s*"); @SuppressWarnings("deprecation")
			Enchantment addEnch = addenchants.armorEnchants(y[0]);
    		// Both checks are needed because ItemStack.addEnchantment throws
    		// IllegalArgumentException for an enchantment the item cannot take; unknown names come
    		// back null and are skipped.
    		if (addEnch != null && addEnch.canEnchantItem(helmet_transformed))
			{
    			if (Integer.valueOf(y[1]) != null)
    			{
				int max = addEnch.getMaxLevel();
				if (max != 0 && Integer.valueOf(y[1]) != null)
				{
					// Levels above the enchantment's maximum are dropped, since addEnchantment
					// rejects them: with a maximum of 4, "name;5" adds nothing while "name;4" is
					// applied.
					if (Integer.valueOf(y[1]) <= max) 
					{
				helmet_transformed.addEnchantment(addEnch, Integer.valueOf(y[1]));
					}
				}
    			}
			}
    		}
    	
    	//Chest transform
    	final ItemStack chest_transformed = new ItemStack(chest_transform);
    	List<String> chestenchlist = kits.getStringList(key + ".Enchantments.Chestplate");
    	for (String x : chestenchlist) {
    		String [] y = x.split("\\s*;\\s*");
			Enchantment addEnch = addenchants.armorEnchants(y[0]);
    		if (addEnch != null && addEnch.canEnchantItem(chest_transformed))
			{
    			if (Integer.valueOf(y[1]) != null)
    			{
				int max = addEnch.getMaxLevel();
				if (max != 0 && Integer.valueOf(y[1]) != null)
				{
					if (Integer.valueOf(y[1]) <= max) 
					{
				chest_transformed.addEnchantment(addEnch, Integer.valueOf(y[1]));
					}
				}
    			}
			}
    		}
    	
    	
    	//Leggins transform
    	final ItemStack legs_transformed = new ItemStack(legs_transform);
    	List<String> legsenchlist = kits.getStringList(key + ".Enchantments.Leggings");
    	for (String x : legsenchlist) {
    		String [] y = x.split("\\s*;\\s*");
			Enchantment addEnch = addenchants.armorEnchants(y[0]);
    		if (addEnch != null && addEnch.canEnchantItem(legs_transformed))
			{
    			if (Integer.valueOf(y[1]) != null)
    			{
				int max = addEnch.getMaxLevel();
				if (max != 0 && Integer.valueOf(y[1]) != null)
				{
					if (Integer.valueOf(y[1]) <= max) 
					{
				legs_transformed.addEnchantment(addEnch, Integer.valueOf(y[1]));
					}
				}
    			}
			}
    		}
    	
    	
    	//Boots transform
    	final ItemStack boots_transformed = new ItemStack(boots_transform);
    	List<String> bootsenchlist = kits.getStringList(key + ".Enchantments.Boots");
    	for (String x : bootsenchlist) {
    		String [] y = x.split("\\s*;\\s*");
			Enchantment addEnch = addenchants.armorEnchants(y[0]);
    		if (addEnch != null && addEnch.canEnchantItem(boots_transformed))
			{
    			if (Integer.valueOf(y[1]) != null)
    			{
				int max = addEnch.getMaxLevel();
				if (max != 0 && Integer.valueOf(y[1]) != null)
				{
					if (Integer.valueOf(y[1]) <= max) 
					{
				boots_transformed.addEnchantment(addEnch, Integer.valueOf(y[1]));
					}
				}
    			}
			}
    		}
    	
    	//Item 1 Transform
    	final ItemStack item1_transformed = new ItemStack(item1_transform);
    	List<String> item1enchlist = kits.getStringList(key + ".Enchantments.Item_1");
    	for (String x : item1enchlist) {
    		String [] y = x.split("\\s*;\\s*");
			// Item slots resolve names through weaponsEnchants instead of armorEnchants, so a name
			// valid only for armor is skipped here.
			Enchantment addEnch = addenchants.weaponsEnchants(y[0]);
    		if (addEnch != null && addEnch.canEnchantItem(item1_transformed))
			{
    			if (Integer.valueOf(y[1]) != null)
    			{
				int max = addEnch.getMaxLevel();
				if (max != 0 && Integer.valueOf(y[1]) != null)
				{
					if (Integer.valueOf(y[1]) <= max) 
					{
				item1_transformed.addEnchantment(addEnch, Integer.valueOf(y[1]));
					}
				}
    			}
			}
    		}
    	
    	//Item 2 Transform
    	final ItemStack item2_transformed = new ItemStack(item2_transform);
    	List<String> item2enchlist = kits.getStringList(key + ".Enchantments.Item_2");
    	for (String x : item2enchlist) {
    		String [] y = x.split("\\s*;\\s*");
			Enchantment addEnch = addenchants.weaponsEnchants(y[0]);
    		if (addEnch != null && addEnch.canEnchantItem(item2_transformed))
			{
    			if (Integer.valueOf(y[1]) != null)
    			{
				int max = addEnch.getMaxLevel();
				if (max != 0 && Integer.valueOf(y[1]) != null)
				{
					if (Integer.valueOf(y[1]) <= max) 
					{
				item2_transformed.addEnchantment(addEnch, Integer.valueOf(y[1]));
					}
				}
    			}
			}
    		}
    	
    	//Item 3 Transform
    	final ItemStack item3_transformed = new ItemStack(item3_transform);
    	List<String> item3enchlist = kits.getStringList(key + ".Enchantments.Item_3");
    	for (String x : item3enchlist) {
    		String [] y = x.split("\\s*;\\s*");
			Enchantment addEnch = addenchants.weaponsEnchants(y[0]);
    		if (addEnch != null && addEnch.canEnchantItem(item3_transformed))
			{
    			if (Integer.valueOf(y[1]) != null)
    			{
				int max = addEnch.getMaxLevel();
				if (max != 0 && Integer.valueOf(y[1]) != null)
				{
					if (Integer.valueOf(y[1]) <= max) 
					{
				item3_transformed.addEnchantment(addEnch, Integer.valueOf(y[1]));
					}
				}
    			}
			}
    		}
    	
    	//Item 4 Transform
    	final ItemStack item4_transformed = new ItemStack(item4_transform);
    	List<String> item4enchlist = kits.getStringList(key + ".Enchantments.Item_4");
    	for (String x : item4enchlist) {
    		String [] y = x.split("\\s*;\\s*");
			Enchantment addEnch = addenchants.weaponsEnchants(y[0]);
    		if (addEnch != null && addEnch.canEnchantItem(item4_transformed))
			{
    			if (Integer.valueOf(y[1]) != null)
    			{
				int max = addEnch.getMaxLevel();
				if (max != 0 && Integer.valueOf(y[1]) != null)
				{
					if (Integer.valueOf(y[1]) <= max) 
					{
				item4_transformed.addEnchantment(addEnch, Integer.valueOf(y[1]));
					}
				}
    			}
			}
    		}
    	
    	// Every stack is passed to setItemsLore with the kit name before it is shown or given, so
    	// menu and delivered items carry the same lore.
    	mathandler.setItemsLore(helmet_transformed, otro);
    	mathandler.setItemsLore(chest_transformed, otro);
    	mathandler.setItemsLore(legs_transformed, otro);
    	mathandler.setItemsLore(boots_transformed, otro);
    	mathandler.setItemsLore(item1_transformed, otro);
    	mathandler.setItemsLore(item2_transformed, otro);
    	mathandler.setItemsLore(item3_transformed, otro);
    	mathandler.setItemsLore(item4_transformed, otro);
    	
    	//Opened Inventory
    	if(e.getView().getTitle().equalsIgnoreCase(otro))
    	{
    		// Clicks in the kit menu's own slots are cancelled so its display stacks cannot be
    		// taken; clicks in the player's inventory are handled further down.
    		if (e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getTopInventory())) 
    		{
    			e.setCancelled(true);
    		}
    	}
    	//Clicked Item
    	if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta())
    	{
    		// The match is exact and case-sensitive, unlike the title checks. An icon named after
    		// this kit opens its menu with the stacks just built.
    		if(e.getCurrentItem().getItemMeta().getDisplayName().equals(otro))
    		{
      				String kitname = e.getCurrentItem().getItemMeta().getDisplayName();
      				if(enabled)
      				{
						kit.openKits(player, kitname, price, helmet_transformed, chest_transformed, legs_transformed, boots_transformed, item1_transformed, item2_transformed, item3_transformed, item4_transformed);
      				}
    		}
    		
    		// The accept pane is named acceptmsg followed by the kit name in InventoryKits, so
    		// this identifies which kit is being bought.
    		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(kh.acceptmsg + otro))
    		{
    			int playerexp = cmenu.getTotalExperience(player);
    			if(playerexp < price)
    			{
    				playerexp = cmenu.getTotalExperience(player);
    				int remain = price - playerexp;
    				ItemMeta im = e.getCurrentItem().getItemMeta();
    				List<String> lore = im.getLore();
    				// Index 1 is the second lore line that openKits always writes, either the
    				// shortfall or the can-buy line. For example, a price of 100 with 40 exp gives
    				// "You need 60 Exp more".
    				lore.set(1, "You need " + ChatColor.GRAY + remain + ChatColor.DARK_PURPLE + ChatColor.ITALIC + " Exp more");
    				im.setLore(lore);
    				e.getCurrentItem().setItemMeta(im);
    			}
    			
    			// At most one of the two branches runs, since playerexp is compared with the same
    			// price both times and is not changed in between.
    			if(playerexp >= price)
    			{
    				playerexp = cmenu.getTotalExperience(player);
    				// For example, 150 exp and a price of 100 leave 50, which is written back and
    				// shown as "Your Exp 50".
    				int amount = playerexp - price;
    				cmenu.setTotalExperience(player, amount);
    				ItemMeta im = e.getCurrentItem().getItemMeta();
    				List<String> lore = im.getLore();
    				lore.set(1, ChatColor.WHITE + "Your Exp " + ChatColor.GREEN + amount);
    				im.setLore(lore);
    				e.getCurrentItem().setItemMeta(im);

        			// The stacks are rebuilt from the config on every click, so each purchase
        			// hands out new stacks with the same enchantments and lore.
        			MenuFunctions.giveItem(player, helmet_transformed);
        			
        			MenuFunctions.giveItem(player, chest_transformed);
        			
        			MenuFunctions.giveItem(player, legs_transformed);
        			
        			MenuFunctions.giveItem(player, boots_transformed);
        			
        			MenuFunctions.giveItem(player, item1_transformed);
        			
        			MenuFunctions.giveItem(player, item2_transformed);
        			
        			MenuFunctions.giveItem(player, item3_transformed);
        			
        			MenuFunctions.giveItem(player, item4_transformed);
        			
        			player.sendMessage(otro + ChatColor.RESET + " added to your " + ChatColor.AQUA + "inventory");
    			}
    		}
    	}
			
			//Cancel shift-clicks from the player's inventory while the kit menu is open
			if(e.getView().getTitle().equalsIgnoreCase(otro))
			{
				// Plain clicks in the player's own inventory stay allowed, but shift-clicks are
				// cancelled because they would move items into the kit menu.
				if(e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getBottomInventory())) {
					if(e.getCurrentItem() != null)
					{
						if(e.isShiftClick())
						{
							e.setCancelled(true);
						}
					}
				}
			}
    	
    	}
    	
    	/**
    	 * Go back
    	 */
		if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta())
		{
			// A contains match, so any item whose name includes the back text returns to the
			// kit list, once, after the per-kit loop. The click is cancelled before the view
			// changes.
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains(kh.goback)) {
				e.setCancelled(true);
				player.closeInventory();
				kmenu.openMenuKits(player);
			}
		}
    }
  
}
