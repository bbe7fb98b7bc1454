/*
 * Runs a trader menu that strips enchantments from an item and hands them back to the player as
 * separate items. The player places one item in slot 4 of the top inventory. The start button
 * paints a preview into slots 18 onward: an enchanted book for each vanilla enchantment, then a
 * feather for each custom-enchant lore line. Accept gives the player a labelled book per
 * enchantment and a feather per custom lore line, then returns the item without them. Decline
 * returns the item unchanged and repaints the preview area with white glass panes.
 */
package me.base95.MenuHandlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

import me.base95.eventos.CreateInv;
import me.base95.eventos.MainMenu;
import me.base95.main.EnchantsEx;
import me.base95.main.MenuFunctions;
import me.base95.menus.ArmorMenu;
import me.base95.menus.TinkererMenu;
import me.base95.menus.TradeMenu;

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

/**
 * Bukkit listener for the trader menu, which is recognised by the view title
 * TradeMenu.titulTrader. It handles drag events and click events on that view, and the only state
 * it keeps is the menu objects it opens. Slot 4 of the top inventory holds the item being worked
 * on, and slots 18 to 44 show the preview or blank panes.
 */
public class TraderHandler implements Listener {
	/**
	 * Starts as the instance found by the static plugin lookup and is then replaced by the
	 * instance passed to the constructor.
	 */
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);
	/**
	 * Used only by the main-menu button near the end of the click handler, which calls
	 * openMenuMain on it.
	 */
	MainMenu menumain = new MainMenu();
	ArmorMenu am = new ArmorMenu();
	/**
	 * Used only by the back button, which reopens the tinker menu through it.
	 */
	TinkererMenu tm = new TinkererMenu();

	/**
	 * Takes the plugin instance and overwrites the value the field initializer looked up.
	 */
	public TraderHandler(EnchantsEx plug) {
		this.plugin = plug;
	}

	/**
	 * Blocks dragging items across the trader's top inventory, so the only way to fill slot 4 is
	 * the click handling below.
	 */
	@EventHandler
	public void onDrag(InventoryDragEvent e) {
		// The title is compared ignoring case, so any view whose title matches
		// TradeMenu.titulTrader is treated as this menu.
		if (e.getView().getTitle().equalsIgnoreCase(TradeMenu.titulTrader)) {
			// A drag is cancelled only when the inventory reported by the event is the view's top
			// inventory.
			if (e.getInventory() != null && e.getInventory().equals(e.getView().getTopInventory())) {
				e.setCancelled(true);
			}
		}
	}

	/**
	 * Handles every click in a trader view. Clicks in the top inventory are cancelled by default,
	 * and then specific moves into and out of slot 4 are allowed again. Buttons whose display name
	 * contains TradeMenu.start, accept or decline drive the preview, extraction and return steps.
	 * In the player's own inventory, only shift-clicks are blocked.
	 */
	@EventHandler
	public void onClickMenuTinker(InventoryClickEvent e) {
		// Casts the clicker to Player without a check, because the player receives items and has
		// menus opened for them later in the method.
		Player player = (Player) e.getWhoClicked();

		// Each list holds ready-coloured lore lines naming the item kinds an extracted book
		// applies to. The accept branch appends one of them under the "Add ... to:" line. They are
		// rebuilt on every click.
		List<String> fishrod = Arrays.asList("  §f- §7§oFISHING ROD");
		List<String> bowList = Arrays.asList("  §f- §7§oBOW");
		List<String> crossbowList = Arrays.asList("  §f- §7§oCROSSBOW");
		List<String> trident = Arrays.asList("  §f- §7§oTRIDENT");
		List<String> swordList = Arrays.asList("  §f- §7§oSWORD");
		// Sharpness, smite and bane of arthropods books use this sword-and-axe list.
		List<String> swordAxe = Arrays.asList("  §f- §7§oSWORD", "  §f- §7§oAXE");
		// Used for unbreaking, mending and vanishing books taken from a weapon or tool, that is
		// any item matched by the long type checks in those cases.
		List<String> allWeapons = Arrays.asList("  §f- §7§oSWORD", "  §f- §7§oAXE", "  §f- §7§oPICKAXE",
				"  §f- §7§oSHOVEL", "  §f- §7§oBOW", "  §f- §7§oCROSSBOW", "  §f- §7§oFISHING ROD");
		// Shared by fortune, efficiency and silk touch books.
		List<String> axepickshovel = Arrays.asList("  §f- §7§oAXE", "  §f- §7§oPICKAXE", "  §f- §7§oSHOVEL");
		List<String> helmet = Arrays.asList("  §f- §7§oHELMET");
		List<String> boots = Arrays.asList("  §f- §7§oBOOTS");
		// Armor-wide list used for protection variants, thorns, binding, and for unbreaking,
		// mending and vanishing books taken from armor.
		List<String> all = Arrays.asList("  §f- §7§oHELMET", "  §f- §7§oCHESTPLATE", "  §f- §7§oLEGGINGS",
				"  §f- §7§oBOOTS");

		// All logic below applies only to the trader view. Clicks in any other inventory view fall
		// through untouched.
		if (e.getView().getTitle().equalsIgnoreCase(TradeMenu.titulTrader)) {
			// The top inventory is the menu itself. A click in the player's own inventory goes to
			// the else branch at the end instead.
			if (e.getClickedInventory() != null && e.getClickedInventory().equals(e.getView().getTopInventory())) {
				// Every top-inventory click starts cancelled. The following checks lift the cancel
				// only for the moves that load or unload slot 4 and for the case tested just
				// after.
				e.setCancelled(true);
				ItemStack cursor = player.getItemOnCursor();
				// With nothing reported on the cursor and an item in the clicked slot, the cancel
				// set above is lifted again.
				if (cursor == null && e.getCurrentItem() != null) {
					if (e.isCancelled()) {
						e.setCancelled(false);
					}
				}
				// Placing into an empty slot with something on the cursor is allowed only at raw
				// slot 4 and only for a single item. For example, a stack of 3 swords stays
				// cancelled, but 1 sword is accepted.
				if (cursor != null && e.getCurrentItem() == null) {
					if (e.getRawSlot() == 4 && cursor.getAmount() == 1) {
						e.setCancelled(false);
					}
				}
				// Clicking slot 4 while it holds an item is allowed, so the player can take the
				// item back out.
				if (e.getRawSlot() == 4 && e.getCurrentItem() != null) {
					e.setCancelled(false);
				}
				// Once slot 4 is empty but a book is still anywhere in the top inventory, the
				// preview is stale. The 27 slots from 18 to 44 are reset to white glass panes.
				if (e.getClickedInventory().getItem(4) == null) {
					if (e.getClickedInventory().contains(Material.ENCHANTED_BOOK)) {
						for (int i = 18; i <= 44; i++) {
							e.getClickedInventory().setItem(i, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
						}
					}
				}
				// The button logic needs a clicked item with meta, because it reads the display
				// name.
				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
					if (e.getClickedInventory() != null) {
						// Everything from here on needs an item in slot 4. The type tests below
						// read its material repeatedly, straight from the inventory.
						if (e.getClickedInventory().getItem(4) != null && e.getClickedInventory().getItem(4)
								.getType() != null) { /* Si la pieza seleccionada no es ni libro ni pluma ni papel */
							// Books, paper and feathers are excluded as the working item, so the
							// trader's own output items cannot be fed back in.
							if (!e.getClickedInventory().getItem(4).getType().equals(Material.ENCHANTED_BOOK) && !e
									.getClickedInventory().getItem(4).getType().equals(Material.PAPER)
									&& !e.getClickedInventory().getItem(4).getType()
											.equals(Material.FEATHER)) { /*
																		 * Si la pieza seleccionada no es ni libro ni
																		 * pluma ni papel
																		 */
								if (e.getClickedInventory().getItem(4).getAmount() == 1) {
									// Slot 4 must also carry item meta. The accept branch later
									// reads and rewrites that meta.
									if (e.getClickedInventory().getItem(4).hasItemMeta()) {
										// Preview step. Each vanilla enchantment on the slot 4
										// item is shown as a book named after it, starting at slot
										// 18, and custom-enchant lore lines follow as feathers.
										if (e.getCurrentItem().getItemMeta().getDisplayName()
												.contains(TradeMenu.start)) {

											// The enchantments are read from the item itself. For
											// an item with sharpness and unbreaking, this map has
											// 2 entries, which fill slots 18 and 19.
											Map<Enchantment, Integer> enchantslist = e.getClickedInventory().getItem(4)
													.getEnchantments();
											// The next free preview slot. It advances once per
											// book and then once per feather, so feathers continue
											// right after the last book.
											int i = 18;
											// The iteration order is the map's order, which
											// decides which book lands in which slot.
											for (Entry<Enchantment, Integer> ench : enchantslist.entrySet()) {
												Enchantment key = ench.getKey();
												// The key's getName() value is lower-cased and
												// matched against the names below. For example,
												// DAMAGE_ALL becomes "damage_all" and picks
												// CreateInv.sharptag.
												String keyname = key.getName();
												String enchname = "";

												// Maps each enchantment to its display tag. Tool and
												// weapon enchantments take their tag from CreateInv,
												// and armor enchantments take theirs from ArmorMenu.
												switch (keyname.toLowerCase()) {

												case "sweeping_edge":
													enchname = CreateInv.sweeptag;
													break;
												case "luck":
													enchname = CreateInv.lucktag;
													break;
												case "lure":
													enchname = CreateInv.luretag;
													break;
												case "loot_bonus_blocks":
													enchname = CreateInv.fortunetag;
													break;
												case "loot_bonus_mobs":
													enchname = CreateInv.loottag;
													break;
												case "damage_all":
													enchname = CreateInv.sharptag;
													break;
												case "damage_undead":
													enchname = CreateInv.smitetag;
													break;
												case "damage_arthropods":
													enchname = CreateInv.arthropodsTAG;
													break;
												case "knockback":
													enchname = CreateInv.knockbackTAG;
													break;
												case "fire_aspect":
													enchname = CreateInv.fireaspectTAG;
													break;
												case "dig_speed":
													enchname = CreateInv.efficiencytag;
													break;
												// Unbreaking has two tags, so the item type decides
												// which menu's label is used.
												case "durability":
													if (e.getClickedInventory().getItem(4) != null
															&& e.getClickedInventory().getItem(4).getType() != null) {
														// Swords, axes, pickaxes, shovels, bows, crossbows
														// and fishing rods in every listed material take the
														// CreateInv tag. Tridents and any other type match
														// neither branch, and enchname keeps its initial
														// value.
														if (e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_SWORD) || e
																.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_SHOVEL) || e
																				.getClickedInventory().getItem(4)
																				.getType().equals(Material.BOW)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CROSSBOW)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.FISHING_ROD)) {
															// Weapon or tool label for unbreaking.
															enchname = CreateInv.unbreaktag;
														} else if (e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_BOOTS) || e
																		.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_LEGGINGS)) {
															// Armor label for unbreaking, chosen for any helmet,
															// chestplate, leggings or boots in the five listed
															// materials.
															enchname = ArmorMenu.unbreaking;
														}
													}
													break;
												// Mending uses the same weapon-versus-armor split as
												// unbreaking, with the same type lists.
												case "mending":
													if (e.getClickedInventory().getItem(4) != null
															&& e.getClickedInventory().getItem(4).getType() != null) {
														if (e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_SWORD) || e
																.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_SHOVEL) || e
																				.getClickedInventory().getItem(4)
																				.getType().equals(Material.BOW)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CROSSBOW)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.FISHING_ROD)) {
															enchname = CreateInv.mendTAG;
														} else if (e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_BOOTS) || e
																		.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_LEGGINGS)) {
															enchname = ArmorMenu.mending;
														}
													}
													break;

												// Curse of vanishing is split the same way:
												// CreateInv.vanishTAG for weapons and tools,
												// ArmorMenu.vanish for armor.
												case "vanishing_curse":
													if (e.getClickedInventory().getItem(4) != null
															&& e.getClickedInventory().getItem(4).getType() != null) {
														if (e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_SWORD) || e
																.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_SWORD)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_AXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_PICKAXE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.WOODEN_SHOVEL)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.STONE_SHOVEL) || e
																				.getClickedInventory().getItem(4)
																				.getType().equals(Material.BOW)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CROSSBOW)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.FISHING_ROD)) {
															enchname = CreateInv.vanishTAG;
														} else if (e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_BOOTS) || e
																		.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_BOOTS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_HELMET)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_CHESTPLATE)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.DIAMOND_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.GOLDEN_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.IRON_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.CHAINMAIL_LEGGINGS)
																|| e.getClickedInventory().getItem(4).getType()
																		.equals(Material.LEATHER_LEGGINGS)) {
															enchname = ArmorMenu.vanish;
														}
													}
													break;
												// The arrow_* keys are the bow enchantments: power,
												// punch, flame and infinity.
												case "arrow_damage":
													enchname = CreateInv.powertag;
													break;
												case "arrow_knockback":
													enchname = CreateInv.punchtag;
													break;
												case "arrow_fire":
													enchname = CreateInv.flametag;
													break;
												case "arrow_infinite":
													enchname = CreateInv.infinitytag;
													break;

												case "loyalty":
													enchname = CreateInv.loyaltytag;
													break;
												case "impaling":
													enchname = CreateInv.impalingtag;
													break;
												case "riptide":
													enchname = CreateInv.riptidetag;
													break;
												case "channeling":
													enchname = CreateInv.channeltag;
													break;
												case "multishot":
													enchname = CreateInv.multitag;
													break;
												case "piercing":
													enchname = CreateInv.piercetag;
													break;
												case "quick_charge":
													enchname = CreateInv.quicktag;
													break;
												case "silk_touch":
													enchname = CreateInv.silktag;
													break;

												// From here down the tags come from ArmorMenu,
												// because these are armor enchantments.
												case "thorns":
													enchname = ArmorMenu.thorns;
													break;
												case "depth_strider":
													enchname = ArmorMenu.depth;
													break;
												case "protection_environmental":
													enchname = ArmorMenu.protection;
													break;
												case "protection_fire":
													enchname = ArmorMenu.fire;
													break;
												case "protection_fall":
													enchname = ArmorMenu.feather;
													break;
												case "protection_explosions":
													enchname = ArmorMenu.blast;
													break;
												case "protection_projectile":
													enchname = ArmorMenu.projectile;
													break;
												case "oxygen":
													enchname = ArmorMenu.respiration;
													break;
												case "frost_walker":
													enchname = ArmorMenu.frost;
													break;
												case "binding_curse":
													enchname = ArmorMenu.binding;
													break;
												case "water_worker":
													enchname = ArmorMenu.aqua;
													break;

												// Any key not listed, for example one added by a
												// newer server, still gets a book, but it is
												// labelled "Useless Garbage".
												default:
													enchname = "Useless Garbage";
													break;
												}

												// Each preview book is a new enchanted book that
												// carries only a display name. It is not the item
												// handed out on accept.
												ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
												ItemMeta bookim = book.getItemMeta();
												bookim.setDisplayName(enchname);
												book.setItemMeta(bookim);
												// Preview books overwrite whatever pane is at slot
												// i. An item with many enchantments pushes the
												// preview further past slot 18.
												e.getClickedInventory().setItem(i, book);
												i++;
											}

											// Custom enchantments exist only as lore text, so the
											// lore scan runs only when the slot 4 item has lore.
											if (e.getClickedInventory().getItem(4) != null
													&& e.getClickedInventory().getItem(4).getType() != null
													&& e.getClickedInventory().getItem(4).getItemMeta().hasLore()) {
												// Custom lore is scanned only for armor, pickaxes
												// and shovels. Swords, axes, bows, crossbows,
												// fishing rods and tridents get no feathers in the
												// preview, even when their lore holds matching text.
												if ((e.getClickedInventory().getItem(4).getType()
														.equals(Material.DIAMOND_BOOTS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_BOOTS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.IRON_BOOTS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.CHAINMAIL_BOOTS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.LEATHER_BOOTS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_HELMET)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_HELMET)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.IRON_HELMET)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.CHAINMAIL_HELMET)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.LEATHER_HELMET)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_CHESTPLATE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_CHESTPLATE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.IRON_CHESTPLATE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.CHAINMAIL_CHESTPLATE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.LEATHER_CHESTPLATE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_LEGGINGS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_LEGGINGS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.IRON_LEGGINGS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.CHAINMAIL_LEGGINGS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.LEATHER_LEGGINGS)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_PICKAXE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_PICKAXE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.IRON_PICKAXE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.WOODEN_PICKAXE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.STONE_PICKAXE)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.GOLDEN_SHOVEL)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.DIAMOND_SHOVEL)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.IRON_SHOVEL)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.WOODEN_SHOVEL)
														|| e.getClickedInventory().getItem(4).getType()
																.equals(Material.STONE_SHOVEL))
														&& e.getClickedInventory().getItem(4).getItemMeta() != null
														&& e.getClickedInventory().getItem(4).getItemMeta().hasLore()) {
													// The lore lines are the item's displayed text, and
													// any line containing one of the eleven names below
													// counts as a custom enchantment.
													List<String> lore = e.getClickedInventory().getItem(4).getItemMeta()
															.getLore();
													List<String> customEnch = new ArrayList<>();
													// Matching uses contains, so colour codes and level
													// text around the name do not matter. For example, a
													// line such as "§cSuper Speed II" matches "Super
													// Speed". Checks run in order, and the first match
													// wins.
													for (String l : lore) {
														if (l.contains("Regeneration")) {
															customEnch.add(l);
														} else if (l.contains("Extra Health")) {
															customEnch.add(l);
														} else if (l.contains("Super Speed")) {
															customEnch.add(l);
														} else if (l.contains("Saturation")) {
															customEnch.add(l);
														} else if (l.contains("Slow Fall")) {
															customEnch.add(l);
														} else if (l.contains("Double Jump")) {
															customEnch.add(l);
														} else if (l.contains("Super Jump")) {
															customEnch.add(l);
														} else if (l.contains("Super Digg")) {
															customEnch.add(l);
														} else if (l.contains("Night Vision")) {
															customEnch.add(l);
														} else if (l.contains("Invisibility")) {
															customEnch.add(l);
														} else if (l.contains("Water Breathing")) {
															customEnch.add(l);
														}
													}
													// Each matched line becomes one preview feather. Its
													// display name is the full lore line, so the preview
													// shows the same text and colours as the item.
													for (String c : customEnch) {
														ItemStack customItem = new ItemStack(Material.FEATHER);
														// A level-1 enchantment gives the feather the
														// enchanted glint, and the hide flag below keeps the
														// enchantment name out of its tooltip.
														customItem.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
														ItemMeta im = customItem.getItemMeta();
														im.setDisplayName(c);
														im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
														customItem.setItemMeta(im);
														// Feathers continue from the slot where the books
														// stopped. With 2 books in 18 and 19, the first
														// feather goes to 20.
														e.getClickedInventory().setItem(i, customItem);
														i++;
													}
												}
											}
										}
										// Accept step. The enchantments and custom lore are turned
										// into items in the player's inventory, and the stripped
										// item is returned.
										if (e.getCurrentItem().getItemMeta().getDisplayName()
												.contains(TradeMenu.accept)) {
											// A book or feather in the top inventory shows that
											// the preview step ran. Without one, accept does
											// nothing.
											if (e.getClickedInventory().contains(Material.ENCHANTED_BOOK)
													|| e.getClickedInventory().contains(Material.FEATHER)) {
												// The enchantment map is read before any removal.
												// The loop below removes each enchantment from im4,
												// the meta copy held separately, not from the item
												// in slot 4.
												Map<Enchantment, Integer> enchantslist = e.getClickedInventory()
														.getItem(4).getEnchantments();
												// Collects the custom-enchant lore lines. Its size
												// also decides how many preview slots are blanked
												// afterwards.
												List<String> customEnch = new ArrayList<>();
												// item4 and im4 are the item and meta that are
												// edited and then returned through giveItem at the
												// end of this branch.
												ItemStack item4 = e.getClickedInventory().getItem(4);
												ItemMeta im4 = item4.getItemMeta();
												// Holds the target text for the feather lore. It is
												// overwritten by every matching lore line, so after
												// the scan it holds the value from the last match.
												String appliedcustom = "";
												// Each enchantment produces one book for the player
												// and is then removed from im4.
												for (Entry<Enchantment, Integer> ench : enchantslist.entrySet()) {
													Enchantment key = ench.getKey();
													String keyname = key.getName();
													ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
													ItemMeta bookim = book.getItemMeta();
													String enchname = "";
													// The fallback lore is a single space line, used
													// when the key matches no case below.
													List<String> appliedto = Arrays.asList(" ");

													// The same name-to-tag mapping as the preview, with
													// one of the item lists added to say what the
													// resulting book applies to.
													switch (keyname.toLowerCase()) {

													case "sweeping_edge":
														enchname = CreateInv.sweeptag;
														appliedto = swordList;
														break;
													case "luck":
														enchname = CreateInv.lucktag;
														appliedto = fishrod;
														break;
													case "lure":
														enchname = CreateInv.luretag;
														appliedto = fishrod;
														break;
													case "loot_bonus_blocks":
														enchname = CreateInv.fortunetag;
														appliedto = axepickshovel;
														break;
													case "loot_bonus_mobs":
														enchname = CreateInv.loottag;
														appliedto = swordList;
														break;
													case "damage_all":
														enchname = CreateInv.sharptag;
														appliedto = swordAxe;
														break;
													case "damage_undead":
														enchname = CreateInv.smitetag;
														appliedto = swordAxe;
														break;
													case "damage_arthropods":
														enchname = CreateInv.arthropodsTAG;
														appliedto = swordAxe;
														break;
													case "knockback":
														enchname = CreateInv.knockbackTAG;
														appliedto = swordList;
														break;
													case "fire_aspect":
														enchname = CreateInv.fireaspectTAG;
														appliedto = swordList;
														break;
													case "dig_speed":
														enchname = CreateInv.efficiencytag;
														appliedto = axepickshovel;
														break;
													// The unbreaking label and applies-to list follow
													// the slot 4 item type. A book taken from a pickaxe
													// lists all weapons and tools, and one taken from
													// armor lists all four armor pieces.
													case "durability":
														if (e.getClickedInventory().getItem(4) != null
																&& e.getClickedInventory().getItem(4)
																		.getType() != null) {
															if (e.getClickedInventory().getItem(4).getType()
																	.equals(Material.DIAMOND_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_SHOVEL) || e
																					.getClickedInventory().getItem(4)
																					.getType().equals(Material.BOW)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CROSSBOW)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.FISHING_ROD)) {
																enchname = CreateInv.unbreaktag;
																// Weapon-derived unbreaking books list all seven
																// tool and weapon kinds.
																appliedto = allWeapons;
															} else if (e.getClickedInventory().getItem(4).getType()
																	.equals(Material.DIAMOND_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_LEGGINGS)) {
																// Armor-derived unbreaking books use the armor label
																// and the full armor list.
																enchname = ArmorMenu.unbreaking;
																appliedto = all;
															}
														}
														break;
													case "mending":
														if (e.getClickedInventory().getItem(4) != null
																&& e.getClickedInventory().getItem(4)
																		.getType() != null) {
															if (e.getClickedInventory().getItem(4).getType()
																	.equals(Material.DIAMOND_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_SHOVEL) || e
																					.getClickedInventory().getItem(4)
																					.getType().equals(Material.BOW)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CROSSBOW)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.FISHING_ROD)) {
																enchname = CreateInv.mendTAG;
																appliedto = allWeapons;
															} else if (e.getClickedInventory().getItem(4).getType()
																	.equals(Material.DIAMOND_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_LEGGINGS)) {
																enchname = ArmorMenu.mending;
																appliedto = all;
															}
														}
														break;

													case "vanishing_curse":
														if (e.getClickedInventory().getItem(4) != null
																&& e.getClickedInventory().getItem(4)
																		.getType() != null) {
															if (e.getClickedInventory().getItem(4).getType()
																	.equals(Material.DIAMOND_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_SWORD)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_AXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_PICKAXE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.WOODEN_SHOVEL)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.STONE_SHOVEL) || e
																					.getClickedInventory().getItem(4)
																					.getType().equals(Material.BOW)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CROSSBOW)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.FISHING_ROD)) {
																enchname = CreateInv.vanishTAG;
																appliedto = allWeapons;
															} else if (e.getClickedInventory().getItem(4).getType()
																	.equals(Material.DIAMOND_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_BOOTS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_HELMET)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_CHESTPLATE)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.DIAMOND_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.GOLDEN_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.IRON_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.CHAINMAIL_LEGGINGS)
																	|| e.getClickedInventory().getItem(4).getType()
																			.equals(Material.LEATHER_LEGGINGS)) {
																enchname = ArmorMenu.vanish;
																appliedto = all;
															}
														}
														break;
													case "arrow_damage":
														enchname = CreateInv.powertag;
														appliedto = bowList;
														break;
													case "arrow_knockback":
														enchname = CreateInv.punchtag;
														appliedto = bowList;
														break;
													case "arrow_fire":
														enchname = CreateInv.flametag;
														appliedto = bowList;
														break;
													case "arrow_infinite":
														enchname = CreateInv.infinitytag;
														appliedto = bowList;
														break;

													case "loyalty":
														enchname = CreateInv.loyaltytag;
														appliedto = trident;
														break;
													case "impaling":
														enchname = CreateInv.impalingtag;
														appliedto = trident;
														break;
													case "riptide":
														enchname = CreateInv.riptidetag;
														appliedto = trident;
														break;
													case "channeling":
														enchname = CreateInv.channeltag;
														appliedto = trident;
														break;
													case "multishot":
														enchname = CreateInv.multitag;
														appliedto = crossbowList;
														break;
													case "piercing":
														enchname = CreateInv.piercetag;
														appliedto = crossbowList;
														break;
													case "quick_charge":
														enchname = CreateInv.quicktag;
														appliedto = crossbowList;
														break;
													case "silk_touch":
														enchname = CreateInv.silktag;
														appliedto = axepickshovel;
														break;

													case "thorns":
														enchname = ArmorMenu.thorns;
														appliedto = all;
														break;
													case "depth_strider":
														enchname = ArmorMenu.depth;
														appliedto = boots;
														break;
													case "protection_environmental":
														enchname = ArmorMenu.protection;
														appliedto = all;
														break;
													case "protection_fire":
														enchname = ArmorMenu.fire;
														appliedto = all;
														break;
													case "protection_fall":
														enchname = ArmorMenu.feather;
														appliedto = boots;
														break;
													case "protection_explosions":
														enchname = ArmorMenu.blast;
														appliedto = all;
														break;
													case "protection_projectile":
														enchname = ArmorMenu.projectile;
														appliedto = all;
														break;
													case "oxygen":
														enchname = ArmorMenu.respiration;
														appliedto = helmet;
														break;
													case "frost_walker":
														enchname = ArmorMenu.frost;
														appliedto = boots;
														break;
													case "binding_curse":
														enchname = ArmorMenu.binding;
														appliedto = all;
														break;
													case "water_worker":
														enchname = ArmorMenu.aqua;
														appliedto = helmet;
														break;

													default:
														enchname = "Useless Garbage";
														break;
													}

													// The book name is the tag followed by a dark-gray "
													// #" and a number from 0 to 9999, for example the
													// sharpness tag followed by " #4821".
													bookim.setDisplayName(enchname + ChatColor.DARK_GRAY + " #"
															+ getRandomNumberInRange(0, 9999));
													// The first lore line reads "Add <name> to:", with
													// colour codes stripped from the tag so the name
													// shows in plain white between the grey text.
													List<String> lore = new ArrayList<>();
													lore.add(ChatColor.GRAY + "Add " + ChatColor.WHITE
															+ ChatColor.stripColor(enchname) + ChatColor.GRAY + " to:");
													// Adds the applies-to lines after the header. For
													// example, a sharpness book ends with the "- SWORD"
													// and "- AXE" lines.
													lore.addAll(appliedto);
													bookim.setLore(lore);
													book.setItemMeta(bookim);
													// The book goes to the player through
													// MenuFunctions.giveItem, not into the menu.
													MenuFunctions.giveItem(player, book);
													// Removes the enchantment only from the meta copy
													// im4. The change reaches the item when im4 is
													// written back before the item is returned.
													im4.removeEnchant(key);
												}

												// Unlike the preview, this scan does not check the
												// item type, so any slot 4 item with matching lore
												// yields feathers here.
												if (e.getClickedInventory().getItem(4).getItemMeta() != null
														&& e.getClickedInventory().getItem(4).getItemMeta().hasLore()) {
													List<String> customlore = e.getClickedInventory().getItem(4)
															.getItemMeta().getLore();
													// The same eleven names and first-match order as the
													// preview. Each match also sets the target text used
													// in the feather lore.
													for (String l : customlore) {
														if (l.contains("Regeneration")) {
															customEnch.add(l);
															// Regeneration and Extra Health point to the
															// chestplate. Speed and both jumps point to boots,
															// saturation and slow fall to leggings, and night
															// vision and water breathing to the helmet.
															appliedcustom = "Chestplate";
														} else if (l.contains("Extra Health")) {
															customEnch.add(l);
															appliedcustom = "Chestplate";
														} else if (l.contains("Super Speed")) {
															customEnch.add(l);
															appliedcustom = "Boots";
														} else if (l.contains("Saturation")) {
															customEnch.add(l);
															appliedcustom = "Leggings";
														} else if (l.contains("Slow Fall")) {
															customEnch.add(l);
															appliedcustom = "Leggings";
														} else if (l.contains("Double Jump")) {
															customEnch.add(l);
															appliedcustom = "Boots";
														} else if (l.contains("Super Jump")) {
															customEnch.add(l);
															appliedcustom = "Boots";
														} else if (l.contains("Super Digg")) {
															customEnch.add(l);
															// Super Digg is the only target with two pieces. It
															// is written in red with a white slash between them.
															appliedcustom = "Pickaxe" + ChatColor.WHITE + "/"
																	+ ChatColor.RED + "Shovel";
														} else if (l.contains("Night Vision")) {
															customEnch.add(l);
															appliedcustom = "Helmet";
														} else if (l.contains("Invisibility")) {
															customEnch.add(l);
															// Invisibility's lore names the inventory rather
															// than an armor piece.
															appliedcustom = "Inventory";
														} else if (l.contains("Water Breathing")) {
															customEnch.add(l);
															appliedcustom = "Helmet";
														}
													}
													// One feather stack and one meta are created before
													// the loop and reused. Each iteration sets a new
													// name and lore on the meta and writes it back to
													// the same stack before handing it over.
													ItemStack customItem = new ItemStack(Material.FEATHER);
													customItem.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
													ItemMeta im = customItem.getItemMeta();

													// appliedcustom is fixed after the scan above. With
													// Regeneration followed by Super Speed in the lore,
													// both feathers say "Boots".
													for (String c : customEnch) {
														// Feathers get the same dark-gray " #" and 0 to 9999
														// suffix as the books.
														im.setDisplayName(c + ChatColor.DARK_GRAY + " #"
																+ getRandomNumberInRange(0, 9999));
														im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
														List<String> lista = new ArrayList<>();
														// The first feather lore line names the custom
														// enchantment with its colour codes stripped,
														// followed by the armor piece in red.
														lista.add(ChatColor.GRAY + "Add " + ChatColor.WHITE
																+ ChatColor.stripColor(c) + ChatColor.GRAY + " to your "
																+ ChatColor.RED + appliedcustom);
														// The second line shows the usage text, in red and
														// grey.
														lista.add(ChatColor.RED + "Usage: " + ChatColor.GRAY
																+ "Drag and Drop");
														im.setLore(lista);
														customItem.setItemMeta(im);
														// giveItem is called once per custom lore line with
														// the reused stack.
														MenuFunctions.giveItem(player, customItem);
													}
												}
												// Blanks the preview. It counts enchantments from
												// the map read before removal plus the custom lines.
												// For example, 3 enchantments and 2 custom lines
												// give size 21, and the loop paints slots 18 to 23.
												int size = enchantslist.size() + 18;
												int customsize = customEnch.size();
												// The loop bound includes the slot after the last
												// preview item, because size + customsize is one
												// past the last filled slot.
												for (int i = 18; i <= size + customsize; i++) {
													e.getClickedInventory().setItem(i,
															new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
												}
												// The new lore is built from im4's lore, which still
												// holds the custom-enchant lines at this point.
												List<String> i4lore = im4.hasLore() ? im4.getLore()
														: new ArrayList<String>();
												List<String> newlore = new ArrayList<>();
												// Only lines matching none of the listed names reach
												// newlore through the final else, so every
												// custom-enchant line is left out of the returned
												// item.
												for (String l : i4lore) {
													if (l.contains("Regeneration")) {
														newlore.remove(l);
													} else if (l.contains("Extra Health")) {
														newlore.remove(l);
													} else if (l.contains("Super Speed")) {
														newlore.remove(l);
													} else if (l.contains("Saturation")) {
														newlore.remove(l);
													} else if (l.contains("Slow Fall")) {
														newlore.remove(l);
													} else if (l.contains("Double Jump")) {
														newlore.remove(l);
													} else if (l.contains("Super Jump")) {
														newlore.remove(l);
													} else if (l.contains("Super Digg")) {
														// A Super Digg line goes into customEnch after the
														// feathers were handed out, so it produces no
														// feather here and is not copied into newlore.
														customEnch.add(l);
													} else if (l.contains("Night Vision")) {
														newlore.remove(l);
													} else if (l.contains("Invisibility")) {
														newlore.remove(l);
													} else if (l.contains("Water Breathing")) {
														newlore.remove(l);
													} else {
														newlore.add(l);
													}
												}
												// Writes the stripped lore and the removed
												// enchantments back into the item, which now has
												// neither its vanilla enchantments nor its custom
												// lore lines.
												im4.setLore(newlore);
												item4.setItemMeta(im4);
												// Returns the stripped item to the player, then
												// clears slot 4. Clearing it means the next click
												// finds slot 4 empty.
												MenuFunctions.giveItem(player, item4);
												e.getClickedInventory().setItem(4, null);

											}
										}
										// Decline step. The item goes back to the player
										// unchanged, and the menu is reset.
										if (e.getCurrentItem().getItemMeta().getDisplayName()
												.contains(TradeMenu.decline)) {
											// A clone is handed out because slot 4 is cleared
											// right after.
											ItemStack item4 = e.getClickedInventory().getItem(4).clone();
											MenuFunctions.giveItem(player, item4);
											// Resets all 27 preview slots, 18 to 44, whether or
											// not a preview was shown.
											for (int i = 18; i <= 44; i++) {
												e.getClickedInventory().setItem(i,
														new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
											}
											// After slot 4 is emptied, a later click sees no item
											// and skips the button logic above.
											e.getClickedInventory().setItem(4, null);
										}
									}
								}
							}
						}
					}
				}
				// The back and main-menu buttons are checked on every click in the trader's
				// inventory, whether or not slot 4 holds an item.
				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
					// The name is compared ignoring case against TradeMenu.goback. The inventory
					// is closed before the tinker menu opens.
					if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(TradeMenu.goback)) {
						player.closeInventory();
						e.setCancelled(true);
						// Opens the tinker menu through the TinkererMenu instance held in the tm
						// field.
						tm.openMenuTinker(player);
					}
					// The main-menu button is matched against CreateInv.mainMenu, ignoring case,
					// in the same way.
					if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(CreateInv.mainMenu)) {
						player.closeInventory();
						e.setCancelled(true);
						menumain.openMenuMain(player);
					}
				}
			} else {
				// This branch runs for clicks outside the top inventory. The title is checked
				// again before acting.
				if (e.getView().getTitle().equalsIgnoreCase(TradeMenu.titulTrader)) {
					// Only clicks in the player's own inventory are affected.
					if (e.getClickedInventory() != null
							&& e.getClickedInventory().equals(e.getView().getBottomInventory())) {
						if (e.getCurrentItem() != null) {
							// Shift-clicking an item there is cancelled, because it would move the
							// item into the top inventory and bypass the single-item rule for slot
							// 4. Plain clicks in the player's inventory are left alone.
							if (e.isShiftClick()) {
								e.setCancelled(true);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a uniformly chosen int from min to max inclusive, using a new Random on each call.
	 * It throws IllegalArgumentException when min is not below max.
	 */
	private static int getRandomNumberInRange(int min, int max) {

		// Equal bounds are rejected too, so a one-value range such as (5, 5) throws instead of
		// returning 5.
		if (min >= max) {
			throw new IllegalArgumentException("max must be greater than min");
		}

		Random r = new Random();
		// nextInt takes an exclusive bound, so max - min + 1 is needed to include max. For the
		// range 0 to 9999 this is nextInt(10000) + 0.
		return r.nextInt((max - min) + 1) + min;
	}

}
