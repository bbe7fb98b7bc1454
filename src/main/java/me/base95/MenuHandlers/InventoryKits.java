/*
 * Builds and opens the 54-slot menu of one kit, titled with the kit's name. It shows the kit's
 * armor and item stacks, an accept pane whose lore states the price and the player's shortfall,
 * and a back item. It also shows a glowing helmet icon for every enabled kit. Black glass panes
 * frame the layout. CustomKitsHandler identifies the icons, the accept pane and the menu itself by
 * these display names and this title.
 */
package me.base95.MenuHandlers;

import java.util.ArrayList;

import me.base95.EnchantsApi.MaterialHandler;
import me.base95.eventos.CreateInv;
import me.base95.eventos.CustomMenu;
import me.base95.eventos.MainMenu;
import me.base95.main.EnchantsEx;
import me.base95.main.MenuFunctions;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryKits {
	
	//Create Instances of the classes to use them
	  EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	  MenuFunctions mf = new MenuFunctions();
	  MainMenu menumain = new MainMenu();
	  CreateInv inv = new CreateInv();
	  CustomMenu cmenu = new CustomMenu();
	  MaterialHandler mathandler = new MaterialHandler();
	  
	//getConfig Section Kits
	  ConfigurationSection kits = plugin.getConfig().getConfigurationSection("Custom Kits");
	  
	  /**
	   * Opens the menu of a custom kit
	   */
	public void openKits(Player player, String kitname, Integer price, ItemStack helmetStack, ItemStack chestStack, ItemStack leggingsStack, ItemStack bootsStack, ItemStack weapon1Stack, ItemStack weapon2Stack, ItemStack weapon3Stack, ItemStack weapon4Stack) 
{
	// The title must equal the kit name, because CustomKitsHandler cancels clicks and drags by
	// comparing the view title with that name.
	Inventory menu = inv.createInventory(player, 54, kitname);
    ItemStack glass  = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
    ItemStack accept = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
	ItemStack back = inv.mainmenu(KitsHandler.goback);
	ItemMeta im = glass.getItemMeta();
	// The pane's name joins acceptmsg and the kit name, which is what a purchase click is matched
	// against.
	im.setDisplayName(KitsHandler.acceptmsg + kitname);
	ArrayList<String> lore = new ArrayList<>();
	lore.add(ChatColor.GRAY + "Cost: " + ChatColor.GREEN + price + ChatColor.WHITE + " Exp");
	// The lore always ends up with exactly two lines, the cost and then one of the two status
	// lines, so a click handler can rewrite index 1.
	int playerexp = cmenu.getTotalExperience(player);
	if(playerexp < price)
	{
		playerexp = cmenu.getTotalExperience(player);
		int remain = price - playerexp;
		lore.add("You need " + ChatColor.GRAY + remain + ChatColor.DARK_PURPLE + ChatColor.ITALIC + " Exp more");
	}
	if(playerexp >= price)
	{
		lore.add(ChatColor.GRAY + "You can buy " + kitname);
	}
	im.setLore(lore);
	accept.setItemMeta(im);
	
	//Enabled kits shown by their helmet
    
    if(plugin.getConfig()!= null && plugin.getConfig().contains("Custom Kits"))
    {
    	kits = plugin.getConfig().getConfigurationSection("Custom Kits");
    	// Enabled kits fill columns 6 and 7 in pairs: 15, 16, 24, 25, 33, 34, 42, 43. The +1 and
    	// +8 steps alternate to move right and then to the next row.
    	int i = 15;
    	for(String key : kits.getKeys(false)) 
    	{
    		String cfgname = ChatColor.translateAlternateColorCodes('&' ,kits.getString(key + ".name"));
    		String cfghelmet = kits.getString(key + ".Armor.helmet");
    		Boolean enabled = kits.getBoolean(key + ".enabled");
    		if(enabled)
    		{
    		ItemStack gethelmet = new ItemStack(mathandler.filterHelmet(cfghelmet));
    		// The hidden enchantment only makes the icon glow, and hiding attributes keeps the
    		// helmet's armor stats off its tooltip.
    		gethelmet.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
			ItemMeta imgh = gethelmet.getItemMeta();
			imgh.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			imgh.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			// The icon carries the kit's name so that clicking it in CustomKitsHandler opens that
			// kit's menu.
			imgh.setDisplayName(cfgname);
			gethelmet.setItemMeta(imgh);
			
			if(i == 15)
			{
				menu.setItem(i, gethelmet);
				i = i + 1;
				continue;
			}
			if(i == 16)
			{
				menu.setItem(i, gethelmet);
				i = i + 8;
				continue;
			}
			if(i == 24)
			{
				menu.setItem(i, gethelmet);
				i = i + 1; 
				continue;
			}

			if(i == 25)
			{
				menu.setItem(i, gethelmet);
				i = i + 8;
				continue;
			}
			if(i == 33)
			{
				menu.setItem(i, gethelmet);
				i = i + 1; 
				continue;
			}
			if(i == 34)
			{
				menu.setItem(i, gethelmet);
				i = i + 8;
				continue;
			}
			if(i == 42)
			{
				menu.setItem(i, gethelmet);
				i = i + 1;
				continue;
			}
			if(i == 43)
			{
				menu.setItem(i, gethelmet);
				// i stays at 43 here, so a ninth or later enabled kit is placed in the same last
				// slot.
				continue;

			}
			}	
    	}
    	
    }


    //Armor
    menu.setItem(10, helmetStack);
    // The armor goes down column 1 from top to bottom, and the four items form a 2x2 block in
    // columns 3 and 4.
    menu.setItem(19, chestStack);
    menu.setItem(28, leggingsStack);
    menu.setItem(37, bootsStack);
    
    //Weapons
    menu.setItem(12, weapon1Stack);
    menu.setItem(13, weapon2Stack);
    menu.setItem(21, weapon3Stack);
    menu.setItem(22, weapon4Stack);
    
    
	//Glasses
	menu.setItem(30, glass);
    menu.setItem(31, glass);
    //accept & back
	menu.setItem(39, accept);
	menu.setItem(40, back);
	
	//Glasses on inventory KITS
    for(int i = 0; i <= 8; i++)
    {
    	// The glass loops cover row 0, column 2, columns 0, 5 and 8 in rows 1 to 4, and row 5.
    	// None of these overlap the kit, icon, accept or back slots set above.
    	menu.setItem(i, glass);
    }
    
    //Second Column
    for(int i = 2; i <= 53; i = i + 9)
    {
    	menu.setItem(i, glass);
    }
    
    //Third Column
    for(int i = 14; i <= 41; i = i + 9)
    {
    	menu.setItem(i, glass);
    }
    
    //Fourth Column
    for(int i = 9; i <= 36; i = i + 9)
    {
    	menu.setItem(i, glass);
    }
    
    //Five Column
    for(int i = 17; i <= 44; i = i + 9)
    {
    	menu.setItem(i, glass);
    }
    
  //Buttom
    for(int i = 45; i <= 53; i++)
    {
    	menu.setItem(i, glass);
    }
   
    
	player.openInventory(menu);

}

}
