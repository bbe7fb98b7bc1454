/*
 * Handles the enchant command. With no argument it opens the main menu for a player. Reload
 * re-reads the config from any sender, and admin opens the Enchantments menu; both arguments need
 * enchants.admin.
 */
package me.base95.comandos;

import me.base95.eventos.CreateInv;
import me.base95.eventos.MainMenu;
import me.base95.main.EnchantsEx;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /enchant opens the main menu; /enchant reload re-reads config.yml and /enchant admin opens the
 * Enchantments menu, both for holders of enchants.admin.
 */
public class enchant implements CommandExecutor {
	EnchantsEx plugin;
	MainMenu menumain = new MainMenu();
	CreateInv inv = new CreateInv();

	public enchant(EnchantsEx plug) {
		this.plugin = plug;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other first argument returns false, which Bukkit answers with the command's usage
		// text.
		if (args.length > 0 && !args[0].equalsIgnoreCase("reload") && !args[0].equalsIgnoreCase("admin")) {
			return false;
		}
		// The bare command needs no permission here; only the arguments are guarded.
		if (args.length > 0 && !sender.hasPermission("enchants.admin")) {
			sender.sendMessage(ChatColor.RED + "You dont have permissions for doing this");
			return true;
		}
		// Checked before the player test, so the console can reload.
		if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			plugin.enchReload();
			sender.sendMessage(ChatColor.GREEN + "config.yml reloaded");
			return true;
		}
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only a player can use this command");
			return true;
		}
		Player player = (Player) sender;
		if (args.length > 0) {
			inv.openMenuEnchants(player);
		} else {
			menumain.openMenuMain(player);
		}
		return true;
	}
}
