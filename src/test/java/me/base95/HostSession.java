package me.base95;

import static org.junit.jupiter.api.Assertions.assertFalse;

import consolehost.ConsoleHost;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import me.base95.eventos.CustomMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in on the console host in a fresh server folder and plays its lines as the one
 * player would. A line that makes the plug-in throw fails the test.
 */
public abstract class HostSession {
	@TempDir
	protected Path dir;
	protected ConsoleHost host;
	protected Player player;
	/** What the start printed. */
	protected String started;

	@BeforeEach
	void startHost() {
		host = new ConsoleHost(dir);
		started = host.report();
		player = host.getPlayer();
	}

	protected String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(host.run(line)).append('\n');
		}
		String text = out.toString();
		assertFalse(text.matches("(?s).*(Could not pass event|threw an exception|could not carry out).*"), text);
		return text;
	}

	protected Path configFile() {
		return dir.resolve("plugins/EnchantsEx/config.yml");
	}

	protected String config() throws IOException {
		return new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8);
	}

	protected void editConfig(String from, String to) throws IOException {
		Files.write(configFile(), config().replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	protected Inventory menu() {
		return player.getOpenInventory().getTopInventory();
	}

	protected String title() {
		return player.getOpenInventory().getTitle();
	}

	/** The raw slot of a player inventory slot in the open view. */
	protected int raw(int playerSlot) {
		return menu().getSize() + playerSlot;
	}

	protected ItemStack slot(int playerSlot) {
		return player.getInventory().getItem(playerSlot);
	}

	protected void put(int playerSlot, ItemStack item) {
		player.getInventory().setItem(playerSlot, item);
	}

	/** Fills the player's storage slots from the given one up with full stacks of stone. */
	protected void fillInventory(int fromSlot) {
		for (int i = fromSlot; i < 36; i++) {
			put(i, new ItemStack(Material.STONE, 64));
		}
	}

	/** Picks up the stack in one player slot and clicks it onto another. */
	protected String dropOn(int fromSlot, int toSlot) {
		return run("click " + raw(fromSlot), "click " + raw(toSlot));
	}

	protected int exp() {
		return CustomMenu.getTotalExperience(player);
	}

	protected static String name(ItemStack item) {
		return ChatColor.stripColor(item.getItemMeta().getDisplayName());
	}

	protected static String lore(ItemStack item) {
		return item.getItemMeta().hasLore() ? ChatColor.stripColor(String.join("|", item.getItemMeta().getLore())) : "";
	}

	/** The first player slot whose item's name contains the text, or -1. */
	protected int find(String nameText) {
		for (int i = 0; i < 41; i++) {
			ItemStack item = slot(i);
			if (item != null && item.getItemMeta() != null && name(item).contains(nameText)) {
				return i;
			}
		}
		return -1;
	}

	protected static ItemStack item(Material material, Object... enchantsAndLevels) {
		ItemStack item = new ItemStack(material);
		for (int i = 0; i < enchantsAndLevels.length; i += 2) {
			item.addEnchantment((Enchantment) enchantsAndLevels[i], (Integer) enchantsAndLevels[i + 1]);
		}
		return item;
	}

	protected static ItemStack withLore(ItemStack item, String... lore) {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}
}
