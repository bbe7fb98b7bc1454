/*
 * Checks the parchment that killed mobs drop and what a parchment does when dropped onto a sword.
 * Applying one has a random outcome, so the tests either accept each of its three results or retry
 * until success. Lore lines are parsed by fixed character offsets, which fit the layout written
 * out in the third test.
 */
package me.base95.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.base95.HostSession;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class ParchmentTest extends HostSession {

	@Test
	void killedMobsDropAParchmentNowAndThen() {
		String out = "";
		// Drops are random, so up to 200 kills are tried, stopping at the first parchment and
		// keeping that kill's report.
		for (int i = 0; i < 200 && find("Parchment") < 0; i++) {
			out = run("kill ZOMBIE");
		}
		assertTrue(out.contains("Seems like a Parchment") && out.contains("[particle] FLAME"), out);
		String lore = lore(slot(find("Parchment")));
		assertTrue(lore.matches("\\|Type: \\w+\\|Tries: \\d\\|\\+\\d\\.\\d Attack Damage\\|\\+0\\.\\d Attack Speed\\|\\d+% of success"), lore);
	}

	@Test
	void parchmentOnASwordRaisesItsStatsOrWearsOrBurns() {
		put(0, new ItemStack(Material.DIAMOND_SWORD));
		put(1, new NewPaper().createNewPaper());
		List<String> lore = new ArrayList<>(slot(1).getItemMeta().getLore());
		// In "§7Tries: §a1" the first eleven characters are colour codes and the label, leaving
		// "1"; characters 5 to 7 of "§f§l+1.5 Attack Damage" give 1.5.
		int tries = Integer.parseInt(lore.get(2).substring(11));
		double damage = Double.parseDouble(lore.get(3).substring(5, 8));
		double speed = Double.parseDouble(lore.get(4).substring(5, 8));

		String out = dropOn(1, 0);
		ItemStack cursor = player.getItemOnCursor();
		if (slot(0).getItemMeta().hasAttributeModifiers()) {
			// A diamond sword starts at 7 attack damage and 1.6 attack speed, and success adds the
			// parchment's values to them.
			assertEquals(7 + damage, amount(slot(0), Attribute.GENERIC_ATTACK_DAMAGE), 1e-6);
			assertEquals(1.6 + speed, amount(slot(0), Attribute.GENERIC_ATTACK_SPEED), 1e-6);
			assertEquals(Material.AIR, cursor.getType());
		} else if (tries > 1) {
			assertTrue(lore(cursor).contains("Tries: " + (tries - 1)), lore(cursor));
		} else {
			assertTrue(out.contains("The parchment burned"), out);
			assertEquals(Material.AIR, cursor.getType());
		}
	}

	@Test
	void parchmentOnAStoneSwordStartsFromTheStoneSwordsDamage() {
		ItemStack paper = withLore(new NewPaper().createNewPaper(), "", "Type: Common", "§7Tries: §a1", "§f§l+1.5 Attack Damage",
				"§f§l+0.5 Attack Speed", "90% of success");
		put(0, new ItemStack(Material.STONE_SWORD));
		// A failure with one try burns the paper, so each round places a fresh copy and clears the
		// cursor; at 90% success, twenty failures in a row are very unlikely.
		for (int i = 0; i < 20 && !slot(0).getItemMeta().hasAttributeModifiers(); i++) {
			put(1, paper);
			dropOn(1, 0);
			player.setItemOnCursor(null);
		}
		// A stone sword starts at 5 damage, so success with +1.5 gives 6.5.
		assertEquals(5 + 1.5, amount(slot(0), Attribute.GENERIC_ATTACK_DAMAGE), 1e-6);
	}

	private static double amount(ItemStack item, Attribute attribute) {
		double amount = 0;
		for (AttributeModifier modifier : item.getItemMeta().getAttributeModifiers(attribute)) {
			amount += modifier.getAmount();
		}
		return amount;
	}
}
