/*
 * Builds and opens the 54-slot withdraw screen titled under the Tinkerer, filling nearly every
 * slot with white or blue glass around the start, accept and decline buttons. The bottom corners
 * hold the main-menu item and an experience bottle labeled as a way back to the Tinkerer, in place
 * of a close item. After all writes, slot 4 is the only slot left empty.
 */
package me.base95.menus;

import me.base95.eventos.CreateInv;
import me.base95.main.EnchantsEx;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TradeMenu {
	

	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	CreateInv inv = new CreateInv();
	/**
	 * The title embeds color codes between its parts, so it differs from TinkererMenu's plain
	 * title even though both begin with Tinkerer.
	 */
	public static String titulTrader = "Tinkerer "+ChatColor.AQUA+">>"+ChatColor.RESET+" Withraw Enchants";
	public static String accept = ChatColor.GREEN + "Accept";
	public static String decline = ChatColor.RED + "Decline";
	public static String start = ChatColor.GOLD+"Start Withraw";
	public static String goback = ChatColor.GREEN + "<<" + ChatColor.GRAY + " Back to" + ChatColor.BLUE + " Tinkerer";

	 
	 public void openMenuTrader (Player jugador) {
		 
		 Inventory menu = inv.createInventory(jugador, 54, titulTrader);
		 
		 ItemStack glass = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
		 ItemStack glassblue = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
		 ItemStack acceptBtn = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
		 
		 ItemMeta accim = acceptBtn.getItemMeta();
		 accim.setDisplayName(accept);
		 acceptBtn.setItemMeta(accim);
		 
		 ItemStack declineBtn = new ItemStack(Material.RED_STAINED_GLASS_PANE);
		 ItemMeta decim = acceptBtn.getItemMeta();
		 decim.setDisplayName(decline);
		 declineBtn.setItemMeta(decim);
		 
		 ItemStack startBtn = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
		 ItemMeta stim = acceptBtn.getItemMeta();
		 stim.setDisplayName(start);
		 startBtn.setItemMeta(stim);
		 
		 ItemStack backbtn = new ItemStack(Material.EXPERIENCE_BOTTLE);	 
		 ItemMeta backim = backbtn.getItemMeta();
		 backim.setDisplayName(goback);
		 backbtn.setItemMeta(backim);
		 
		 @SuppressWarnings("deprecation")
		 ItemStack mainmenu = inv.mainmenu(CreateInv.mainMenu);
		 
		 // Blue panes at 3 and 5 flank the empty slot 4, and the blue at 12 and 14 set below
		 // flanks the start button at 13.
		 menu.setItem(3, glassblue);
		 menu.setItem(5, glassblue);
		 menu.setItem(13, startBtn);
		 menu.setItem(48, acceptBtn);
		 menu.setItem(50, declineBtn);
		 menu.setItem(49, glass);
		 
		 menu.setItem(45, mainmenu);
		 menu.setItem(53, backbtn);
		 
		 for (int i=9; i<=11; i++) {
			 menu.setItem(i, glass);
		 }
		 for (int i=15; i<=17; i++) {
			 menu.setItem(i, glass);
		 }
		 for (int i=12; i <=14; i+=2) {
			 menu.setItem(i,glassblue);
		 }
		 // Fills the three middle-to-lower rows whole, slots 18 through 44.
		 for (int i = 18; i<= 44; i++) {
			 menu.setItem(i, glass);
		 }
		 for (int i = 0; i<=2; i++) {
			 menu.setItem(i, glass);
		 }
		 for (int i = 6; i<=8; i++) {
			 menu.setItem(i, glass);
		 }
		 for (int i = 46; i<=47; i++) {
			 menu.setItem(i, glass);
		 }
		 for (int i = 51; i<=52; i++) {
			 menu.setItem(i, glass);
		 }
		 // Slot 8 is already white from the 6-8 loop, so this write leaves the layout unchanged.
		 menu.setItem(8, glass);
		 jugador.openInventory(menu);
	 }
}
