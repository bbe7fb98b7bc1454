/*
 * Opens the Tinkerer menu for a player holding enchants.open.tinkerer and otherwise answers with a
 * red refusal; senders that are not players are turned away first.
 */
package me.base95.comandos;

import me.base95.main.EnchantsEx;
import me.base95.menus.TinkererMenu;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /tinkerer opens the Tinkerer menu for holders of enchants.open.tinkerer, the permission the
 * main menu's Tinkerer button checks.
 */
public class tinkerer implements CommandExecutor {
	EnchantsEx plugin;
	TinkererMenu menutinker = new TinkererMenu();

	public tinkerer(EnchantsEx plug) {
		this.plugin = plug;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only a player can use this command");
			return true;
		}
		Player player = (Player) sender;
		// Every path returns true, so Bukkit never shows the usage text for this command.
		if (player.hasPermission("enchants.open.tinkerer")) {
			menutinker.openMenuTinker(player);
		} else {
			player.sendMessage(ChatColor.RED + "You dont have permissions for doing this");
		}
		return true;
	}
}
