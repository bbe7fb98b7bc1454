/*
 * Listens for clicks and drags in the inventory view titled CustomMenu.titulCustom and turns them
 * into purchases paid in experience. On each click of a named item in the top inventory, prices
 * are reloaded from the "Prices" config section into the shared CustomMenu instance. Then each of
 * the eleven purchasable entries is tried against the clicked item. A match that the player can
 * afford deducts experience, gives a tagged feather or book, and rewrites the experience line of
 * every lored item in the menu. Navigation items switch to the main menu or close the view, and
 * every click in the top inventory is cancelled.
 */
package me.base95.eventos;

import java.util.ArrayList;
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
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomHandler implements Listener {
	/**
	 * Replaced by the constructor with the instance passed in.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);

	MenuFunctions mf = new MenuFunctions();

	MainMenu menumain = new MainMenu();

	/**
	 * Price fields on this instance are overwritten from config on clicks and read by the purchase
	 * checks that follow.
	 */
	CustomMenu cmenu = new CustomMenu();
	
	public CustomHandler(EnchantsEx plug) {
		this.plugin = plug;
	}

	@EventHandler
	public void onDrag(InventoryDragEvent e) {

		// Drags that touch the top inventory of this view are cancelled, so nothing can be dropped
		// into the menu slots.
		if (e.getView().getTitle().equalsIgnoreCase(CustomMenu.titulCustom)) {
			if (e.getInventory() != null && e.getInventory().equals(e.getView().getTopInventory())) {
				e.setCancelled(true);
			}
		}

	}

	@EventHandler
	public void onClickMenuCustom(InventoryClickEvent e) {

		// The clicker is cast to Player without a type check.
		Player player = (Player) e.getWhoClicked();

		if (e.getView().getTitle().equalsIgnoreCase(CustomMenu.titulCustom)) {

			if (e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getTopInventory())) {

				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {

					// Prices are reread on every qualifying click; with no "Prices" section the
					// fields keep whatever values they already hold.
					if (plugin.getConfig() != null && plugin.getConfig().contains("Prices")) {
						cmenu.djump_price = plugin.getConfig().getInt("Prices.double-jump");
						cmenu.potion_price = plugin.getConfig().getInt("Prices.super-speed");
						cmenu.healthBoost_price = plugin.getConfig().getInt("Prices.extra-health");
						cmenu.dig_price = plugin.getConfig().getInt("Prices.super-digging");
						cmenu.jump_price = plugin.getConfig().getInt("Prices.super-jump");
						cmenu.invisible_price = plugin.getConfig().getInt("Prices.invisibility");
						cmenu.nightv_price = plugin.getConfig().getInt("Prices.night-vision");
						cmenu.regen_price = plugin.getConfig().getInt("Prices.regeneration");
						cmenu.sat_price = plugin.getConfig().getInt("Prices.saturation");
						cmenu.sfall_price = plugin.getConfig().getInt("Prices.slow-fall");
						cmenu.wbreath_price = plugin.getConfig().getInt("Prices.water-breathing");
					}

					// Local class so its method can read the event e and player directly; each
					// call tests one purchasable entry.
					class customItem {

						public void createcustomItem(Material currentMaterial, int expPrice, String displayname,
								Material materialReceived, String appliedto) {
							int pexp = CustomMenu.getTotalExperience(player);

							// Only a single-count item of the expected material and name (ignoring
							// case) matches, and only with an empty cursor.
							if (e.getCurrentItem() != null && e.getCurrentItem().getType().equals(currentMaterial)
									&& e.getCurrentItem().hasItemMeta()
									&& e.getCurrentItem().getItemMeta().getDisplayName()
											.equalsIgnoreCase(displayname)
									&& e.getCurrentItem().getAmount() == 1
									&& player.getItemOnCursor().getType().equals(Material.AIR)) {

								// Worked out before the affordability check; it is only applied
								// when pexp >= expPrice.
								int remainingExp = pexp - expPrice;

								if (e.getClickedInventory() != null
										&& e.getClickedInventory().getContents() != null) {

									if (pexp >= expPrice) {
										CustomMenu.setTotalExperience(player, remainingExp);
										ItemStack dar = new ItemStack(materialReceived);
										dar.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
										ItemMeta ime = dar.getItemMeta();
										ime.addItemFlags(ItemFlag.HIDE_ENCHANTS);
										// For example, a roll of 42 gives the red name followed by
										// a dark gray " #42", so two bought copies usually differ
										// in name.
										ime.setDisplayName(ChatColor.RED + displayname + ChatColor.DARK_GRAY + " #"
												+ getRandomNumberInRange(0, 9999));
										List<String> lore = new ArrayList<String>();
										lore.add(ChatColor.GRAY + "Add " + ChatColor.WHITE + ChatColor.stripColor(displayname) + ChatColor.GRAY
												+ " to your " + ChatColor.RED + appliedto);
										lore.add(ChatColor.RED + "Usage: " + ChatColor.GRAY + "Drag and Drop");
										ime.setLore(lore);
										dar.setItemMeta(ime);
										MenuFunctions.giveItem(player, dar);
									}

									// Rewrites lore line index 1 of each lored menu item with the
									// player's experience, so every such item needs at least two
									// lore lines. When the price was affordable, experience is set
									// to remainingExp again before reading it back, so the shown
									// figure equals remainingExp.
									for (ItemStack item : e.getClickedInventory()) {
										if (item != null && e.getClickedInventory().getContents() != null
												&& item.getItemMeta() != null && item.getItemMeta().hasLore()) {
											ItemMeta meta = item.getItemMeta();
											List<String> listaLore = new ArrayList<String>();
											listaLore.addAll(meta.getLore());
											if (pexp < expPrice) {
												pexp = CustomMenu.getTotalExperience(player);
												listaLore.set(1, ChatColor.GRAY + "Your Exp " + ChatColor.RED + pexp
														+ ChatColor.WHITE + " Exp");
											}
											if (pexp >= expPrice) {
												CustomMenu.setTotalExperience(player, remainingExp);
												pexp = CustomMenu.getTotalExperience(player);
												listaLore.set(1, ChatColor.GRAY + "Your Exp " + ChatColor.RED + pexp
														+ ChatColor.WHITE + " Exp");
											}
											meta.setLore(listaLore);
											item.setItemMeta(meta);
										}
									}
								}
							}
						}

					}

					customItem citem = new customItem();

					// Every entry matches a clicked FEATHER; all give a feather except
					// invisibility (line below the super-jump entry), which gives an enchanted
					// book.
					citem.createcustomItem(Material.FEATHER, cmenu.djump_price, CustomMenu.item2, Material.FEATHER, "Boots");
					citem.createcustomItem(Material.FEATHER, cmenu.potion_price, CustomMenu.item3, Material.FEATHER, "Boots");
					citem.createcustomItem(Material.FEATHER, cmenu.healthBoost_price, CustomMenu.item4, Material.FEATHER, "Chestplate");
					citem.createcustomItem(Material.FEATHER, cmenu.dig_price, CustomMenu.item5, Material.FEATHER, "Pickaxe" + ChatColor.WHITE + "/" + ChatColor.RED + "Shovel");
					citem.createcustomItem(Material.FEATHER, cmenu.jump_price, CustomMenu.item6, Material.FEATHER, "Boots");
					citem.createcustomItem(Material.FEATHER, cmenu.invisible_price, CustomMenu.item7, Material.ENCHANTED_BOOK, "Inventory");
					citem.createcustomItem(Material.FEATHER, cmenu.nightv_price, CustomMenu.item8, Material.FEATHER, "Helmet");
					citem.createcustomItem(Material.FEATHER, cmenu.regen_price, CustomMenu.item9, Material.FEATHER, "Chestplate");
					citem.createcustomItem(Material.FEATHER, cmenu.sat_price, CustomMenu.item10, Material.FEATHER, "Leggings");
					citem.createcustomItem(Material.FEATHER, cmenu.sfall_price, CustomMenu.item11, Material.FEATHER, "Leggings");
					citem.createcustomItem(Material.FEATHER, cmenu.wbreath_price, CustomMenu.item12, Material.FEATHER, "Helmet");

					// Navigation is checked after the purchase attempts, by comparing names with
					// CreateInv's shared strings.
					if (e.getCurrentItem().getItemMeta().getDisplayName()
							.equalsIgnoreCase(CreateInv.mainMenu)) {
						player.closeInventory();
						e.setCancelled(true);
						this.menumain.openMenuMain(player);
					}

					if (e.getCurrentItem().getItemMeta().getDisplayName()
							.equalsIgnoreCase(CreateInv.nomClose)) {
						e.setCancelled(true);
						player.closeInventory();
					}

				}
				// Reached for any click in the top inventory, so no item can be taken out of the
				// menu; the update resyncs the client's view.
				player.updateInventory();
				e.setCancelled(true);
			} else if (e.getView().getTitle().equalsIgnoreCase(CustomMenu.titulCustom)) {
				if (e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getBottomInventory())) {
					if (e.getCurrentItem() != null && e.isShiftClick()) {
						e.setCancelled(true);
					}
				}
			}
		}
	}

	/**
	 * Builds an item of the given material carrying only a display name.
	 */
	public ItemStack customitem(Material material, String name) {
		ItemStack customi = new ItemStack(material);
		ItemMeta im = customi.getItemMeta();
		im.setDisplayName(name);
		customi.setItemMeta(im);
		return customi;
	}

	private static int getRandomNumberInRange(int min, int max) {

		if (min >= max) {
			throw new IllegalArgumentException("max must be greater than min");
		}

		Random r = new Random();
		// Inclusive on both ends: the call with 0 and 9999 uses nextInt(10000) and returns 0-9999.
		// min >= max throws before drawing.
		return r.nextInt((max - min) + 1) + min;
	}
}
