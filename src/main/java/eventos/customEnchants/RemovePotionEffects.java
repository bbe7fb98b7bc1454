/*
 * Removes effects that ArmorPotionEffect grants once their source is gone. On an inventory click,
 * it strips night vision, health boost or regeneration when the clicked item is a single helmet or
 * chestplate with the matching lore. On every move, it clears haste unless the main-hand item's
 * lore holds item5. It clears invisibility when no enchanted book named with item7 is in the
 * inventory.
 */
package eventos.customEnchants;

import java.util.ArrayList;
import java.util.List;

import me.base95.eventos.CustomMenu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class RemovePotionEffects implements Listener {
	
	@EventHandler
	public void onClickyPotEffect(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		class removeEffect{
		/**
		 * Tests only the clicked item, not what is worn. If a matching helmet is still on after
		 * the click, ArmorPotionEffect re-adds the effect on the next move.
		 */
		public void removePotEffectHelmet(String displayname, PotionEffectType PotEff) {
		if(e.getCurrentItem() != null && (e.getCurrentItem().getType().equals(Material.DIAMOND_HELMET)
		|| e.getCurrentItem().getType().equals(Material.GOLDEN_HELMET)
		|| e.getCurrentItem().getType().equals(Material.IRON_HELMET)
		|| e.getCurrentItem().getType().equals(Material.CHAINMAIL_HELMET)
		|| e.getCurrentItem().getType().equals(Material.LEATHER_HELMET))
	    && e.getCurrentItem().hasItemMeta()&& e.getCurrentItem().getItemMeta().getLore() != null && e.getCurrentItem().getItemMeta().getLore().contains(displayname)
		&& e.getCurrentItem().getAmount() == 1) {
				player.removePotionEffect(PotEff);
				}
			}
		
		public void removePotEffectChest(String displayname, PotionEffectType PotEff) {
			if(e.getCurrentItem() != null && (e.getCurrentItem().getType().equals(Material.DIAMOND_CHESTPLATE)
			|| e.getCurrentItem().getType().equals(Material.GOLDEN_CHESTPLATE)
			|| e.getCurrentItem().getType().equals(Material.IRON_CHESTPLATE)
			|| e.getCurrentItem().getType().equals(Material.CHAINMAIL_CHESTPLATE)
			|| e.getCurrentItem().getType().equals(Material.LEATHER_CHESTPLATE))
		    && e.getCurrentItem().hasItemMeta()&& e.getCurrentItem().getItemMeta().getLore() != null && e.getCurrentItem().getItemMeta().getLore().contains(displayname)
			&& e.getCurrentItem().getAmount() == 1) {
					player.removePotionEffect(PotEff);
					}
				}
		
		}
		
		removeEffect remPE = new removeEffect();
		// The lore strings match ArmorPotionEffect's pairings: item8 on the helmet for night
		// vision, item4 and item9 on the chest.
		remPE.removePotEffectHelmet(CustomMenu.item8, PotionEffectType.NIGHT_VISION);
		remPE.removePotEffectChest(CustomMenu.item4, PotionEffectType.HEALTH_BOOST);
		remPE.removePotEffectChest(CustomMenu.item9, PotionEffectType.REGENERATION);
		
		return;
		}
	
	
	
	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		PotionEffectType digg = PotionEffectType.FAST_DIGGING;
		PotionEffectType invisible = PotionEffectType.INVISIBILITY;
		

		PlayerInventory inv = player.getInventory();
		ItemStack inhand = inv.getItemInMainHand();
		ItemMeta im = inhand.getItemMeta();
		Material type = inhand.getType();
		
		// Haste is cleared when the held item has meta but lacks item5 as a lore element, or has
		// meta with no lore at all.
		if(type != null && inhand != null && inhand.hasItemMeta()) {
		if(im.hasLore() && im.getLore() != null 
		&& !im.getLore().contains(CustomMenu.item5)) {
		player.removePotionEffect(digg);
		}
			if(!im.hasLore()) {
				player.removePotionEffect(digg);
			}
		}
		
		// An item without meta clears haste too; an empty hand is air, which has no meta.
		if(type != null && inhand != null && !inhand.hasItemMeta()) {
			player.removePotionEffect(digg);
		}
		
		Material llibre = Material.ENCHANTED_BOOK;
		PotionEffect invisibleEffect = new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 2);
		
		// Collects distinct enchanted-book display names containing item7. If none are found, no
		// invisibility source remains.
		List<String> llista = new ArrayList<String>();
		for(ItemStack item : player.getInventory()) {
		if (item != null) {
		// Checked for each non-null slot: with no enchanted book anywhere in the inventory,
		// invisibility is removed regardless of names.
		if(player.hasPotionEffect(invisible) && !player.getInventory().contains(llibre)) {
				player.removePotionEffect(invisible);
			}
		}
		if(item == null || item.getType() == null) {continue;}
		if (item.getType().equals(llibre)) {
			ItemMeta meta = item.getItemMeta();
			String displayname = meta.getDisplayName();	
				if (displayname.contains(CustomMenu.item7)
				&& !llista.contains(displayname)) {
					llista.add(displayname);
				}
		}
	}
		// An inventory with books, none named with item7, also ends here with the effect removed.
		if (llista.size() == 0) {
			player.removePotionEffect(invisible);
		}
}
}
