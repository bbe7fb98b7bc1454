/*
 * Plugin entry point. onEnable first runs a synchronous update check, then prints a console banner
 * and writes the default config. It then binds the enchant and tinkerer commands and registers
 * seventeen listeners, passing this instance to the handlers that take it. The shared config lives
 * here: MenuPermissionsHandler reads it through getConfig on each menu open, and enchReload
 * replaces it with a fresh copy from disk.
 */
package me.base95.main;

import eventos.customEnchants.ArmorPotionEffect;
import eventos.customEnchants.DoubleJumpEnch;
import eventos.customEnchants.RemovePotionEffects;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import me.base95.MenuHandlers.ArmorDragDrop;
import me.base95.MenuHandlers.ArmorHandler;
import me.base95.MenuHandlers.CustomKitsHandler;
import me.base95.MenuHandlers.KitsHandler;
import me.base95.MenuHandlers.TinkerHandler;
import me.base95.MenuHandlers.TraderHandler;
import me.base95.attributes.DragDropPaper;
import me.base95.comandos.enchant;
import me.base95.comandos.tinkerer;
import me.base95.eventos.BookDragDrop;
import me.base95.eventos.BooksHandler;
import me.base95.eventos.CustomHandler;
import me.base95.eventos.DragDrop;
import me.base95.eventos.EntitiyDeathReward;
import me.base95.eventos.MainHandler;
import me.base95.eventos.MenuHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class EnchantsEx extends JavaPlugin {

    /**
     * Both fields are set once at construction from the plugin.yml description, and version is
     * later compared against the remote string.
     */
    private PluginDescriptionFile desc = this.getDescription();
    private String version = desc.getVersion();
    /**
     * Stays null until updateChecker reads a response, and then holds only the first line of the
     * body.
     */
    private String latestversion;


    @Override
    public void onEnable() {
        // Runs before the config and listeners are set up, so a slow network delays the whole
        // enable by roughly the 1250 ms connect and read timeouts.
        updateChecker();
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&e______________________________\n"));
        Bukkit.getConsoleSender().sendMessage("§e[EnchantsExPlus] " + ChatColor.translateAlternateColorCodes('&',"&fENABLED"));
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&e______________________________"));
        Bukkit.getConsoleSender().sendMessage("");
        getConfig().options().copyDefaults(false);
        // saveDefaultConfig writes the bundled config.yml only when no file exists on disk, so
        // edited settings survive restarts.
        saveDefaultConfig();
        // getPluginCommand returns null for a command missing from plugin.yml, and setExecutor
        // would then throw, aborting the rest of onEnable.
        Bukkit.getPluginCommand("enchant").setExecutor(new enchant(this));
        Bukkit.getPluginCommand("tinkerer").setExecutor(new tinkerer(this));
        // Each listener is registered once with this plugin as owner; registering one a second
        // time would make its handlers run twice per event.
        Bukkit.getServer().getPluginManager().registerEvents(new MenuHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MainHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new BooksHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new CustomHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArmorHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new TinkerHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new TraderHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new KitsHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new CustomKitsHandler(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new DoubleJumpEnch(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArmorPotionEffect(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new DragDrop(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new BookDragDrop(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ArmorDragDrop(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new RemovePotionEffects(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new DragDropPaper(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new EntitiyDeathReward(), this);

    }

    @Override
    public void onDisable() {
    }

    public void enchReload() {
        // Reloads config.yml from disk, so later getConfig calls, such as the permission check on
        // the next menu open, see the new values.
        this.reloadConfig();
    }


    public void updateChecker() {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(
                    "https://api.spigotmc.org/legacy/update.php?resource=77330").openConnection();
            int timeout = 1250;
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            // An empty body makes readLine return null, and the length call below then throws into
            // the catch block.
            latestversion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
            // Only short replies count as a version; for example, 1.4.2 has five characters. A
            // longer line, such as an error page, is ignored without any message.
            if (latestversion.length() <= 7) {
                Bukkit.getConsoleSender().sendMessage("[EnchantsExPlus] Checking for updates...");
                // The comparison is exact: any difference, including 1.4 against 1.4.0, prints the
                // new-version notice.
                if (!version.equals(latestversion)) {
                    Bukkit.getConsoleSender().sendMessage("[EnchantsExPlus] "+ ChatColor.RED + "There is a new version available. "+
                            ChatColor.YELLOW + "(" +ChatColor.GRAY + latestversion + ChatColor.YELLOW + ")");
                    Bukkit.getConsoleSender().sendMessage("[EnchantsExPlus] "+ChatColor.RED + "You can download it at: " + ChatColor.WHITE +
                            "https://www.spigotmc.org/resources/77330/");
                } else if(version.equals(latestversion)) {
                    Bukkit.getConsoleSender().sendMessage("[EnchantsExPlus] Is updated with the latest version.");
                }
            }
        } catch (Exception ex) {
            // Timeouts, network errors and the null case above all end here with one console line,
            // and enabling continues normally.
            Bukkit.getConsoleSender().sendMessage("[EnchantsExPlus] Error while checking for updates.");
        }
    }

}
