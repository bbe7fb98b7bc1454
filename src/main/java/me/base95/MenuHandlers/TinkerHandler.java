/*
 * Runs the tinkerer menu, where a player places one item in slot 20 and trades it for experience.
 * Every click in the menu's top inventory is cancelled first. Three checks then let through only
 * moves into or out of slot 20, plus clicks on filled slots while the cursor reads as null. The
 * start button writes a reward preview to slot 24. Once that preview exists, the deal button adds
 * the reward to the player's total experience and clears both slots. Other buttons open the trader
 * or main menu or close the inventory, and drags and shift-clicks into the menu are blocked.
 */
package me.base95.MenuHandlers;

import java.util.ArrayList;
import java.util.List;

import me.base95.eventos.CreateInv;
import me.base95.eventos.CustomMenu;
import me.base95.eventos.MainMenu;
import me.base95.main.EnchantsEx;
import me.base95.menus.ArmorMenu;
import me.base95.menus.TinkererMenu;
import me.base95.menus.TradeMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TinkerHandler implements Listener {
EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	
	public TinkerHandler(EnchantsEx plug) {
		this.plugin = plug;
	}
	/**
	 * Menu objects used to switch screens; tm opens the trader menu for the withdraw button.
	 */
	MainMenu menumain = new MainMenu();
	ArmorMenu am = new ArmorMenu();
	TradeMenu tm = new TradeMenu();
	
	/**
	 * A drag is cancelled when the view has the tinkerer title and the event's inventory is the
	 * view's top one.
	 */
	@EventHandler
	public void onDrag(InventoryDragEvent e) {
		if (e.getView().getTitle().equalsIgnoreCase(TinkererMenu.titulTinker) && e.getInventory() != null && e.getInventory().equals(e.getView().getTopInventory())) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onClickMenuTinker(InventoryClickEvent e) {
		Player player = (Player)e.getWhoClicked();
		
		
		if (e.getView().getTitle().equalsIgnoreCase(TinkererMenu.titulTinker) && e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getTopInventory())) {
			// Only the three checks below reopen a click. The trader, main-menu and close checks
			// later cancel again.
			e.setCancelled(true);
			
			ItemStack cursor = player.getItemOnCursor();
			
			// With a null cursor, a click on any occupied slot goes through normally.
			if(cursor == null && e.getCurrentItem() != null && e.isCancelled() == true) {
				e.setCancelled(false);
			}
			
			// Lets a single item be placed into an empty slot 20; a cursor stack of two or more
			// stays cancelled, which keeps the traded slot at amount one.
			if(cursor != null && e.getCurrentItem() == null && e.getRawSlot() == 20 && cursor.getAmount() == 1) {
				e.setCancelled(false);
			}
			
			// Any click on a filled slot 20 goes through, so the player can take the item back or
			// swap it.
			if(e.getRawSlot() == 20 && e.getCurrentItem() != null) {
				e.setCancelled(false);
			}
					//preview the exp reward for the item in slot 20
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(TinkererMenu.startmsg)) {
				
				// Only a slot 20 stack of exactly one gets priced.
				if(e.getClickedInventory().getItem(20) != null && e.getClickedInventory().getItem(20).getAmount() == 1) {

					// contains scans the whole menu inventory, so this passes if any slot holds
					// one of the listed materials. These are iron, golden or diamond armor pieces,
					// swords, pickaxes, shovels or axes, plus a bow, crossbow, trident or fishing
					// rod.
					if(e.getClickedInventory().contains(Material.DIAMOND_HELMET) || e.getClickedInventory().contains(Material.GOLDEN_HELMET) || e.getClickedInventory().contains(Material.IRON_HELMET) || e.getClickedInventory().contains(Material.DIAMOND_CHESTPLATE) || 
							e.getClickedInventory().contains(Material.GOLDEN_CHESTPLATE) || e.getClickedInventory().contains(Material.IRON_CHESTPLATE)  || e.getClickedInventory().contains(Material.DIAMOND_LEGGINGS) ||  e.getClickedInventory().contains(Material.GOLDEN_LEGGINGS)
							|| e.getClickedInventory().contains(Material.IRON_LEGGINGS) ||  e.getClickedInventory().contains(Material.DIAMOND_BOOTS) || e.getClickedInventory().contains(Material.GOLDEN_BOOTS) ||
							e.getClickedInventory().contains(Material.IRON_BOOTS)
							|| e.getClickedInventory().contains(Material.DIAMOND_SWORD) || e.getClickedInventory().contains(Material.GOLDEN_SWORD) || e.getClickedInventory().contains(Material.IRON_SWORD) ||
							e.getClickedInventory().contains(Material.DIAMOND_PICKAXE) ||  e.getClickedInventory().contains(Material.GOLDEN_PICKAXE) || e.getClickedInventory().contains(Material.IRON_PICKAXE) ||
							e.getClickedInventory().contains(Material.DIAMOND_SHOVEL) ||  e.getClickedInventory().contains(Material.GOLDEN_SHOVEL) || e.getClickedInventory().contains(Material.IRON_SHOVEL) 
							|| e.getClickedInventory().contains(Material.DIAMOND_AXE) ||  e.getClickedInventory().contains(Material.GOLDEN_AXE) || e.getClickedInventory().contains(Material.IRON_AXE) || e.getClickedInventory().contains(Material.BOW) ||
							e.getClickedInventory().contains(Material.CROSSBOW) || e.getClickedInventory().contains(Material.TRIDENT) || e.getClickedInventory().contains(Material.FISHING_ROD)) {
						
						// The item qualifies if its meta has a display name, attribute modifiers
						// or enchantments. A renamed item with none of the latter two scores 0 but
						// still gets a preview.
						if(e.getClickedInventory().getItem(20).hasItemMeta() && (e.getClickedInventory().getItem(20).getItemMeta().hasDisplayName() || e.getClickedInventory().getItem(20).getItemMeta().hasAttributeModifiers() 
								|| e.getClickedInventory().getItem(20).getItemMeta().hasEnchants())) {
						ItemStack premi = new ItemStack(Material.EXPERIENCE_BOTTLE);
						
						// The reward is the sum of two tiers. Attribute modifiers give 300 for
						// one, 1000 for two or three, and 2000 for more. Enchantments give 100 for
						// one, 300 for two or three, 600 for four to six, and 1000 for more. For
						// example, 2 modifiers and 5 enchantments give 1000 + 600 = 1600.
						int reward = 0;
						
						if(e.getClickedInventory().getItem(20) != null) {
							
							if(e.getClickedInventory().getItem(20).getItemMeta().hasAttributeModifiers()) {
							
								
							// getAttributeModifiers is a multimap, so size counts every
							// attribute-modifier pair, not distinct attributes.
							if(e.getClickedInventory().getItem(20).getItemMeta().getAttributeModifiers().size() == 1) {
								reward = reward + 300;
							} else if (e.getClickedInventory().getItem(20).getItemMeta().getAttributeModifiers().size() > 1 && e.getClickedInventory().getItem(20).getItemMeta().getAttributeModifiers().size() <= 3) {	
								reward = reward + 1000;
							} else if (e.getClickedInventory().getItem(20).getItemMeta().getAttributeModifiers().size() > 3) {
								reward = reward + 2000;
							}
							
							}
							
							// getEnchants maps each enchantment to its level, so only the number
							// of distinct enchantments counts; levels never raise the reward.
							if(e.getClickedInventory().getItem(20).getItemMeta().hasEnchants()) {
								if(e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() == 1) {
									reward = reward + 100;
								} else if (e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() > 1 && e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() <= 3) {	
									reward = reward + 300;
								} else if (e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() > 3 && e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() <= 6) {
									reward = reward + 600;
								} else if (e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() > 6) {
								    reward = reward + 1000;
							}
						  }
						}
							
						
						// The preview is an experience bottle named TINKERER whose second lore
						// line shows the reward. It goes into slot 24, where the deal check looks
						// for it.
						ItemMeta premiIm = premi.getItemMeta();
						premiIm.setDisplayName(ChatColor.BLUE + "TINKERER");
						List<String> lore = new ArrayList<String>();
						lore.add(ChatColor.WHITE + "Trade for ");
						lore.add(ChatColor.WHITE + "[ " + ChatColor.BLUE + reward + ChatColor.GRAY + " Exp" + ChatColor.WHITE + " ]");
						premiIm.setLore(lore);
						premi.setItemMeta(premiIm);
						e.getInventory().setItem(24, premi);
					  }
					 }
		  	      }
			}
			
			// A deal click with a preview but an empty slot 20 only removes the leftover preview
			// and pays nothing.
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(TinkererMenu.dealmsg)) {
				if(e.getClickedInventory().getItem(24) != null && e.getClickedInventory().getItem(20) == null) {
					e.getClickedInventory().setItem(24, null);
				}
		     }
			
			
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(TinkererMenu.dealmsg)) {
				// Trading needs a preview in slot 24, so start must be clicked first. This check
				// and the one above are exclusive on whether slot 20 is empty.
				if(e.getClickedInventory().getItem(24) != null && e.getClickedInventory().getItem(20) != null && e.getClickedInventory().getItem(20).getAmount() == 1) {
					// The same material and meta tests as the preview run again on whatever slot
					// 20 holds now.
					if(e.getClickedInventory().contains(Material.DIAMOND_HELMET) || e.getClickedInventory().contains(Material.GOLDEN_HELMET) || e.getClickedInventory().contains(Material.IRON_HELMET) || e.getClickedInventory().contains(Material.DIAMOND_CHESTPLATE) || 
							e.getClickedInventory().contains(Material.GOLDEN_CHESTPLATE) || e.getClickedInventory().contains(Material.IRON_CHESTPLATE)  || e.getClickedInventory().contains(Material.DIAMOND_LEGGINGS) ||  e.getClickedInventory().contains(Material.GOLDEN_LEGGINGS)
							|| e.getClickedInventory().contains(Material.IRON_LEGGINGS) ||  e.getClickedInventory().contains(Material.DIAMOND_BOOTS) || e.getClickedInventory().contains(Material.GOLDEN_BOOTS) ||
							e.getClickedInventory().contains(Material.IRON_BOOTS)
							|| e.getClickedInventory().contains(Material.DIAMOND_SWORD) || e.getClickedInventory().contains(Material.GOLDEN_SWORD) || e.getClickedInventory().contains(Material.IRON_SWORD) ||
							e.getClickedInventory().contains(Material.DIAMOND_PICKAXE) ||  e.getClickedInventory().contains(Material.GOLDEN_PICKAXE) || e.getClickedInventory().contains(Material.IRON_PICKAXE) ||
							e.getClickedInventory().contains(Material.DIAMOND_SHOVEL) ||  e.getClickedInventory().contains(Material.GOLDEN_SHOVEL) || e.getClickedInventory().contains(Material.IRON_SHOVEL) 
							|| e.getClickedInventory().contains(Material.DIAMOND_AXE) ||  e.getClickedInventory().contains(Material.GOLDEN_AXE) || e.getClickedInventory().contains(Material.IRON_AXE) || e.getClickedInventory().contains(Material.BOW) ||
							e.getClickedInventory().contains(Material.CROSSBOW) || e.getClickedInventory().contains(Material.TRIDENT) || e.getClickedInventory().contains(Material.FISHING_ROD)) {
				    
				    if(e.getClickedInventory().getItem(20).hasItemMeta() && (e.getClickedInventory().getItem(20).getItemMeta().hasDisplayName() || e.getClickedInventory().getItem(20).getItemMeta().hasAttributeModifiers() 
								|| e.getClickedInventory().getItem(20).getItemMeta().hasEnchants())) {
					
				    	if(e.getClickedInventory().getItem(20) != null)
				    	{
									
				    		
				    		// The payout is recomputed from the current slot 20 item rather than
				    		// read from the preview lore. Both tier tables must change together
				    		// for the shown and paid amounts to agree.
				    		int reward = 0;

						
				    		if(e.getClickedInventory().getItem(20).getItemMeta().hasAttributeModifiers()) {
							
								
							if (e.getClickedInventory().getItem(20).getItemMeta().getAttributeModifiers().size() == 1) {
								reward = reward + 300;
							} else if (e.getClickedInventory().getItem(20).getItemMeta().getAttributeModifiers().size() > 1 && e.getClickedInventory().getItem(20).getItemMeta().getAttributeModifiers().size() <= 3) {
								reward = reward + 1000;
							} else if (e.getClickedInventory().getItem(20).getItemMeta().getAttributeModifiers().size() > 3) {
								reward = reward + 2000;
							}
				    		}
							
				    		if(e.getClickedInventory().getItem(20).getItemMeta().hasEnchants()) {
							if (e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() == 1) {
								reward = reward + 100;
							} else if (e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() > 1 && e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() <= 3) {
								reward = reward + 300;
							} else if (e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() > 3 && e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() <= 6) {
								reward = reward + 600;
							} else if (e.getClickedInventory().getItem(20).getItemMeta().getEnchants().size() > 6) {
								reward = reward + 1000;
							}
							
				    		}
							
						
							// Slots 20 and 24 are emptied before experience is added, which
							// consumes the traded item. The new total is the player's current
							// total experience plus the reward, set through CustomMenu.
							player.sendMessage(ChatColor.WHITE + "*" + ChatColor.BLUE + "Tinkerer" + ChatColor.GRAY + "* " + ChatColor.WHITE + "traded " + ChatColor.BLUE + reward + ChatColor.GRAY + " Exp" );
							e.getClickedInventory().setItem(20, null);
						    e.getClickedInventory().setItem(24, null);
						    int total_exp = CustomMenu.getTotalExperience(player);
							CustomMenu.setTotalExperience(player, reward + total_exp);
							
						  }
						}
					  }
			        }
			}
			
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(TinkererMenu.enchtrader)) {
				// Without the enchants.open.tinkerer_withdraw permission, the menu closes and the
				// player gets a refusal message instead of the trader menu.
				if(player.hasPermission("enchants.open.tinkerer_withdraw")) {
				   player.closeInventory();
				   e.setCancelled(true);
				   tm.openMenuTrader(player);
				   
				} else {
					player.closeInventory();
					player.sendMessage(ChatColor.RED + "You dont have permissions for doing this");
				}
		    }
			
			// Main-menu and close buttons are matched, ignoring case, against CreateInv's static
			// labels.
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(CreateInv.mainMenu)) {
				player.closeInventory();
				e.setCancelled(true);
				menumain.openMenuMain(player);
			}
			
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(CreateInv.nomClose)) {
				e.setCancelled(true);
				player.closeInventory();
				
			}
			
		} else if(e.getView().getTitle().equalsIgnoreCase(TinkererMenu.titulTinker) && e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getBottomInventory()) && e.getCurrentItem() != null && e.isShiftClick()) {
			// Shift-clicking from the player's own inventory would push the item into the menu, so
			// it is cancelled.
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
