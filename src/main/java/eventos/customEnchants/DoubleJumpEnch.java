/*
 * Gives a double jump to players outside creative and spectator who wear boots whose lore contains
 * CustomMenu.item2. While such a player is on the ground, the move handler turns on allowFlight. A
 * midair jump press then fires a flight toggle, which the second handler cancels and turns into a
 * launch, switching allowFlight off until the next landing. The click handler also switches
 * allowFlight off when a single matching pair of boots is clicked while worn, for example when
 * they are taken off.
 */
package eventos.customEnchants;

import me.base95.eventos.CustomMenu;
import me.base95.main.EnchantsEx;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class DoubleJumpEnch implements Listener {
	
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);

	
	public DoubleJumpEnch(EnchantsEx plugin) {
			this.plugin = plugin;
	}
	

	
	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		
		// Players who can already fly are left untouched, so a jump is armed once per landing and
		// flight granted elsewhere is not changed.
		if (player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR
	&& !(player.getAllowFlight())) {
			ItemStack Boots = player.getInventory().getBoots();
			// isOnGround means the jump is armed only after touching ground; the lore must hold
			// item2 as a whole element.
			if(player.isOnGround() 
			&& Boots != null && Boots.getType() != Material.AIR && (Boots.getType().equals(Material.DIAMOND_BOOTS)
			|| Boots.getType().equals(Material.GOLDEN_BOOTS)
			|| Boots.getType().equals(Material.IRON_BOOTS)
			|| Boots.getType().equals(Material.CHAINMAIL_BOOTS)
			|| Boots.getType().equals(Material.LEATHER_BOOTS))
			
			&& Boots.getItemMeta().getLore() != null
			&& Boots.getItemMeta().getLore().contains(CustomMenu.item2)
			&& !player.getAllowFlight()) {
				player.setAllowFlight(true);
			}
			return;
		}else {
			return;
		}
	}

	@EventHandler
	public void onDoubleJumpEvent(PlayerToggleFlightEvent e) {
		Player player = e.getPlayer();
		if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {return;}
		ItemStack Boots = player.getInventory().getBoots();
		
		// If flight is allowed but the worn boots lack item2, the toggle proceeds normally, so
		// flight from another source is not turned into a launch.
		if(player.getAllowFlight() &&
		Boots != null && Boots.getItemMeta().getLore() != null && !Boots.getItemMeta().getLore().contains(CustomMenu.item2)) {return;}
		
		
		if(Boots != null && Boots.getType() != Material.AIR && (Boots.getType().equals(Material.DIAMOND_BOOTS)
		|| Boots.getType().equals(Material.GOLDEN_BOOTS)
		|| Boots.getType().equals(Material.IRON_BOOTS)
		|| Boots.getType().equals(Material.CHAINMAIL_BOOTS)
		|| Boots.getType().equals(Material.LEATHER_BOOTS))
		
		&& Boots.getItemMeta().getLore() != null
		&& Boots.getItemMeta().getLore().contains(CustomMenu.item2)
		&& player.getAllowFlight()) {
				// Cancelling keeps the player from entering flight. With allowFlight false,
				// another midair press does nothing until the move handler re-arms it on the
				// ground.
				e.setCancelled(true);
				player.setFlying(false);
				player.setAllowFlight(false);
				Location loc = player.getLocation();
				// The look direction is scaled by 1.2, then Y is replaced by 1.2. Looking level
				// along +x gives (1.2, 1.2, 0); looking down shrinks only the horizontal push.
				Vector v = loc.getDirection().multiply(1.2F).setY(1.2);
				player.setVelocity(v);
				// Volume 1, pitch 0.2, so the rocket blast sounds deep.
				loc.getWorld().playSound(loc, Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1, 0.2f);
		}
		return;
	}
		
	@EventHandler
	public void onClickyPotEffect(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		ItemStack Boots = player.getInventory().getBoots();
		if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {return;}
		class removeDoubleJump{
		public void removeDoubleJumpBoots() {
		// Both the worn boots and the clicked stack must be item2 boots, and the stack must hold
		// exactly one item. The worn slot is read while the event is handled, before the click is
		// applied, so clicking the equipped pair still matches.
		if(Boots != null && player.getInventory() != null 
		&& Boots.getType() != Material.AIR && (Boots.getType().equals(Material.DIAMOND_BOOTS)
		|| Boots.getType().equals(Material.GOLDEN_BOOTS)
		|| Boots.getType().equals(Material.IRON_BOOTS)
		|| Boots.getType().equals(Material.CHAINMAIL_BOOTS)
		|| Boots.getType().equals(Material.LEATHER_BOOTS))
		
		&& Boots.getItemMeta().getLore() != null
		&& Boots.getItemMeta().getLore().contains(CustomMenu.item2)
		&& player.getAllowFlight() 
		&& e.getCurrentItem() != null
		&& (e.getCurrentItem().getType().equals(Material.DIAMOND_BOOTS)
		|| e.getCurrentItem().getType().equals(Material.GOLDEN_BOOTS)
		|| e.getCurrentItem().getType().equals(Material.IRON_BOOTS)
		|| e.getCurrentItem().getType().equals(Material.CHAINMAIL_BOOTS)
		|| e.getCurrentItem().getType().equals(Material.LEATHER_BOOTS))
		
	    && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasLore()
	    && e.getCurrentItem().getItemMeta().getLore().contains(CustomMenu.item2)
		&& e.getCurrentItem().getAmount() == 1) {
				player.setAllowFlight(false);
				}
		}
			}
		removeDoubleJump remDJ = new removeDoubleJump();
		remDJ.removeDoubleJumpBoots();
		
		return;
	}
}
