/*
 * Checks through the console host that custom-enchantment lore lines give their potion effects
 * while the item is worn, held or carried, and lose them once it is not. It also checks that
 * Double Jump boots arm flight and then launch the player.
 */
package eventos.customEnchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.base95.HostSession;
import me.base95.eventos.CustomMenu;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

public class CustomEffectsTest extends HostSession {

	@Test
	void linesOnWornHeldOrCarriedItemsGiveTheirEffectsWhileThere() {
		// Player slots 39, 38 and 36 are the helmet, chestplate and boots slots; slot 0 is the
		// first hotbar slot.
		put(39, withLore(new ItemStack(Material.DIAMOND_HELMET), CustomMenu.item8, CustomMenu.item12));
		put(36, withLore(new ItemStack(Material.IRON_BOOTS), CustomMenu.item6));
		put(38, withLore(new ItemStack(Material.GOLDEN_CHESTPLATE), CustomMenu.item9));
		put(0, withLore(new ItemStack(Material.DIAMOND_PICKAXE), CustomMenu.item5));
		// With 30 experience points the player opens the main menu, clicks slot 21, then slot 5,
		// the Invisibility feather's slot in the Custom menu, then 35, that menu's close slot;
		// move lets the effects refresh.
		run("/xp 30", "/enchant", "click 21", "click 5", "click 35", "move");
		for (PotionEffectType type : new PotionEffectType[] {PotionEffectType.NIGHT_VISION,
				PotionEffectType.WATER_BREATHING, PotionEffectType.JUMP, PotionEffectType.REGENERATION,
				PotionEffectType.FAST_DIGGING, PotionEffectType.INVISIBILITY}) {
			assertTrue(player.hasPotionEffect(type), type.getName());
		}

		// Lifting the helmet and chestplate out of their slots ends their effects without a
		// further move.
		run("click " + raw(39), "click " + raw(38));
		assertFalse(player.hasPotionEffect(PotionEffectType.NIGHT_VISION));
		assertFalse(player.hasPotionEffect(PotionEffectType.REGENERATION));

		put(0, new ItemStack(Material.DIAMOND_PICKAXE));
		player.getInventory().setItem(find("Invisibility"), null);
		run("move");
		assertFalse(player.hasPotionEffect(PotionEffectType.FAST_DIGGING));
		assertFalse(player.hasPotionEffect(PotionEffectType.INVISIBILITY));
	}

	@Test
	void doubleJumpBootsArmFlightOnTheGroundAndJumpLaunches() {
		put(36, withLore(new ItemStack(Material.DIAMOND_BOOTS), CustomMenu.item6));
		run("move");
		assertFalse(player.getAllowFlight());

		put(36, withLore(new ItemStack(Material.DIAMOND_BOOTS), CustomMenu.item2));
		run("move");
		assertTrue(player.getAllowFlight());
		assertTrue(run("jump").contains("ENTITY_FIREWORK_ROCKET_BLAST"));
		assertFalse(player.getAllowFlight());
		assertFalse(player.isFlying());
		// The launch is checked at 1.2 both upward and along z.
		assertEquals(1.2, player.getVelocity().getY(), 1e-6);
		assertEquals(1.2, player.getVelocity().getZ(), 1e-6);
	}
}
