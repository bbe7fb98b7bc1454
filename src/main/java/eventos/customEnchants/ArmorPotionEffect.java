/*
 * Applies potion effects on every player move when an enchantment's source is present. A source is
 * worn armor whose lore holds a CustomMenu string, a held pickaxe or shovel, or an enchanted book
 * in the inventory. The handler reads the four armor slots and builds all effects, then a local
 * class checks each source against one string and adds its effect. That class's methods read the
 * handler's locals. Most effects last Integer.MAX_VALUE ticks and stay until RemovePotionEffects
 * clears them; the short ones lapse unless later moves re-add them.
 */
package eventos.customEnchants;

import me.base95.eventos.CustomMenu;
import me.base95.main.EnchantsEx;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArmorPotionEffect implements Listener {
	
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);

	public ArmorPotionEffect(EnchantsEx plugin) {
		this.plugin = plugin;
}
	
	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		ItemStack head = player.getInventory().getHelmet();
		ItemStack Chest = player.getInventory().getChestplate();
		ItemStack legs = player.getInventory().getLeggings();
		ItemStack boots = player.getInventory().getBoots();
		
		// Amplifier 2 is the third level, because Bukkit amplifiers start at zero; all nine
		// effects use it.
		PotionEffect boostEffect = new PotionEffect(PotionEffectType.HEALTH_BOOST, Integer.MAX_VALUE, 2);
		PotionEffect digEffect = new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, 2);
		// Jump lasts 40 ticks, and saturation, slow fall and water breathing last 20 ticks. They
		// stay on only while move events keep re-adding them, lapsing about one to two seconds
		// after the last one.
		PotionEffect jumpEffect = new PotionEffect(PotionEffectType.JUMP, 40, 2);
		PotionEffect invisibleEffect = new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 2);
		PotionEffect nightvEffect = new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 2);
		PotionEffect regenEffect = new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 2);
		PotionEffect satEffect = new PotionEffect(PotionEffectType.SATURATION, 20, 2);
		PotionEffect slowfallEffect = new PotionEffect(PotionEffectType.SLOW_FALLING, 20, 2);
		PotionEffect waterbreathEffect = new PotionEffect(PotionEffectType.WATER_BREATHING, 20, 2);

	// A local class, so its methods can use player and the armor-slot locals captured from the
	// enclosing handler without passing them in.
	class potEffects{
		public void createChestEffect(String displayname, PotionEffect potionEff, PotionEffectType PotType) {
			
			if(Chest == null) {return;}
			
			// Only the chest check skips when the effect is already active. The other methods
			// re-add their effect on every move.
			if (player.hasPotionEffect(PotType)) {
				return;
			}
			
			// The chestplate must be one of five materials, and its lore must hold displayname as
			// a whole list element, not a substring.
			if (Chest.getType() != Material.AIR && 
			(Chest.getType().equals(Material.DIAMOND_CHESTPLATE)
			|| Chest.getType().equals(Material.GOLDEN_CHESTPLATE)
			|| Chest.getType().equals(Material.IRON_CHESTPLATE)
			|| Chest.getType().equals(Material.LEATHER_CHESTPLATE) 
			|| Chest.getType().equals(Material.CHAINMAIL_CHESTPLATE)) 
			&& Chest.hasItemMeta() && Chest.getItemMeta().getLore() != null 
			&& Chest.getItemMeta().getLore().contains(displayname)) {
				player.addPotionEffect(potionEff);
				}
	}

			/**
			 * Same pattern as the chest check but without the active-effect guard. It is called
			 * twice below, once for saturation and once for slow fall.
			 */
			public void createLeggingsEffect(String displayname, PotionEffect potionEff) {
			
			if(legs == null) {return;}
			
			if (legs.getType() != Material.AIR && 
			(legs.getType().equals(Material.DIAMOND_LEGGINGS)
			|| legs.getType().equals(Material.GOLDEN_LEGGINGS)
			|| legs.getType().equals(Material.IRON_LEGGINGS)
			|| legs.getType().equals(Material.LEATHER_LEGGINGS) 
			|| legs.getType().equals(Material.CHAINMAIL_LEGGINGS)) 
			&& legs.hasItemMeta() && legs.getItemMeta().getLore() != null 
			&& legs.getItemMeta().getLore().contains(displayname)) {
				player.addPotionEffect(potionEff);
				}
	}
			
			public void createHeadEffect(String displayname, PotionEffect potionEff) {
				
				if(head == null) {return;}
				
				if (head.getType() != Material.AIR && 
				(head.getType().equals(Material.DIAMOND_HELMET)
				|| head.getType().equals(Material.GOLDEN_HELMET)
				|| head.getType().equals(Material.IRON_HELMET)
				|| head.getType().equals(Material.LEATHER_HELMET) 
				|| head.getType().equals(Material.CHAINMAIL_HELMET)) 
				&& head.hasItemMeta() && head.getItemMeta().getLore() != null 
				&& head.getItemMeta().getLore().contains(displayname)) {
					player.addPotionEffect(potionEff);
					}
			
	}

			public void createBootsEffect(String displayname, PotionEffect potionEff) {
				
				if(boots == null) {return;}
				
				if (boots.getType() != Material.AIR && 
				(boots.getType().equals(Material.DIAMOND_BOOTS)
				|| boots.getType().equals(Material.GOLDEN_BOOTS)
				|| boots.getType().equals(Material.IRON_BOOTS)
				|| boots.getType().equals(Material.LEATHER_BOOTS) 
				|| boots.getType().equals(Material.CHAINMAIL_BOOTS)) 
				&& boots.hasItemMeta() && boots.getItemMeta().getLore() != null 
				&& boots.getItemMeta().getLore().contains(displayname)) {
					player.addPotionEffect(potionEff);
					}
			
	}

			/**
			 * Walks every inventory slot. Each enchanted book with lore whose display name
			 * contains displayname, matched as a substring, adds the effect, so several matching
			 * books re-add it several times.
			 */
			public void createInvisibleEffect(String displayname, PotionEffect potionEff) {

				for(ItemStack item : player.getInventory()) {
				// Slots with no item, no meta or no lore are skipped before the display name is
				// read.
				if(item == null || player.getInventory().getContents() == null
				|| item.getItemMeta() == null || !item.getItemMeta().hasLore()) {continue;}
				ItemMeta meta = item.getItemMeta();
				if (meta.getDisplayName().contains(displayname)
				&& item.getType().equals(Material.ENCHANTED_BOOK)) {
					player.addPotionEffect(potionEff);
			}
		}
	}
			
			/**
			 * Checks only the main-hand item, against pickaxes and shovels of five tiers, with an
			 * exact lore-element match.
			 */
			public void superdigg(String displayname, PotionEffect potionEff) {
				PlayerInventory inv = player.getInventory();
				ItemStack inhand = inv.getItemInMainHand();
				Material type = inhand.getType();
				if(type != null && (type.equals(Material.DIAMOND_PICKAXE)
				|| type.equals(Material.GOLDEN_PICKAXE) 
				|| type.equals(Material.IRON_PICKAXE)
				|| type.equals(Material.STONE_PICKAXE)
				|| type.equals(Material.WOODEN_PICKAXE)
				|| type.equals(Material.DIAMOND_SHOVEL)
				|| type.equals(Material.GOLDEN_SHOVEL)
				|| type.equals(Material.IRON_SHOVEL)
				|| type.equals(Material.STONE_SHOVEL)
				|| type.equals(Material.WOODEN_SHOVEL))
				&& inhand.getItemMeta().hasLore()
				&& inhand.getItemMeta().getLore().contains(displayname)) {
					player.addPotionEffect(potionEff);
				}
			}
		}
		// Each call pairs one lore string with one source. The chest is checked twice, so a
		// chestplate whose lore holds both item4 and item9 grants health boost and regeneration.
		potEffects pe = new potEffects();
		pe.createChestEffect(CustomMenu.item4, boostEffect, PotionEffectType.HEALTH_BOOST);
		pe.superdigg(CustomMenu.item5, digEffect);
		pe.createBootsEffect(CustomMenu.item6, jumpEffect);
		// Invisibility comes from books anywhere in the inventory, not from a worn slot.
		pe.createInvisibleEffect(CustomMenu.item7, invisibleEffect);
		pe.createHeadEffect(CustomMenu.item8, nightvEffect);
		pe.createChestEffect(CustomMenu.item9, regenEffect, PotionEffectType.REGENERATION);
		pe.createLeggingsEffect(CustomMenu.item10, satEffect);
		pe.createLeggingsEffect(CustomMenu.item11, slowfallEffect);
		pe.createHeadEffect(CustomMenu.item12, waterbreathEffect);
		
	}
}
