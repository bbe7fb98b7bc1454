/*
 * Builds the parchment item that DragDropPaper's click handler accepts. It is a PAPER stack with a
 * hidden enchantment, a random name containing "Parchment", and lore produced by PaperHandler from
 * a random rarity and two random increments.
 */
package me.base95.attributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.base95.EnchantsApi.PaperHandler;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NewPaper {

	PaperHandler ph = new PaperHandler();
		
		/**
		 * One stack per NewPaper; createNewPaper rewrites its meta and returns this same instance
		 * each time.
		 */
		private ItemStack paper;
		
		public String[] parchment_displayname = new String[] {"Dogfort's", "Flamedenn's", "Oldhills", "Sleetgraves", "Shimmerpass", "Sleetford's", "Slywatch", "Cliffmaw's", "Shroudbells", "Mudmounts"};
		public String[] status = new String[] {"Legendary", "Ancient", "Exotic", "Rare", "Common"};
		
		public NewPaper() {paper = new ItemStack(Material.PAPER);}
		public ItemStack getPaper() {return paper;}
		
		public ItemStack createNewPaper() {
			ItemMeta im = paper.getItemMeta();
			// The enchantment is hidden, but it makes hasEnchants true, which the click handler
			// requires.
			im.addEnchant(Enchantment.ARROW_DAMAGE, 1, false);
			im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			int random_N = getRandomNumberInRange(0, 9);
			String pd = parchment_displayname[random_N];
			im.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "" + ChatColor.ITALIC + pd + " Parchment" + ChatColor.DARK_GRAY +" #" + getRandomNumberInRange(0, 999));
			
			List<String> paperlore = new ArrayList<String>();
			
	
			// The cast applies before the division, so draws 1–20 give 0.1–2.0 and draws 1–3 give
			// 0.1–0.3; a draw of 15 becomes 1.5.
			float randomNum = (float) getRandomNumberInRange(1, 20)/10;
			float randomNum2 = (float) getRandomNumberInRange(1, 3)/10;
			
			int random_S = getRandomNumberInRange(0, 4);
			
			String sRandom = status[random_S];
			
			// No status word contains another, so exactly one entry matches and the lore is built
			// once.
			for(String l : this.status) {
				if(l.contains(sRandom)) {
					{
						ph.getPaperDisplayname(paperlore, sRandom, randomNum, randomNum2);
						}
					}
			}			
			
			im.setLore(paperlore);
			paper.setItemMeta(im);
			return paper;
		}
		
		public static int getRandomNumberInRange(int min, int max) {
			
			// Both bounds are inclusive: (0, 9) yields 0 to 9.
			if (min >= max) {
				throw new IllegalArgumentException("max must be greater than min");
			}

			Random r = new Random();
			return r.nextInt((max - min) + 1) + min;
		}

}
