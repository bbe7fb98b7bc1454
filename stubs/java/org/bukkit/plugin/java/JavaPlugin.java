// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Base class of a plug-in's main class. It is built by the host, which hands it its plugin.yml
 * and data folder before construction, so getDescription works in field initialisers.
 */
public abstract class JavaPlugin implements Plugin {
    private static PluginDescriptionFile pendingDescription;
    private static File pendingDataFolder;
    private static final Map<Class<?>, JavaPlugin> LOADED = new LinkedHashMap<Class<?>, JavaPlugin>();

    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final File configFile;
    private FileConfiguration config;

    protected JavaPlugin() {
        if (pendingDescription == null) {
            throw new IllegalStateException("JavaPlugin can only be created by the server");
        }
        description = pendingDescription;
        dataFolder = pendingDataFolder;
        configFile = new File(dataFolder, "config.yml");
        pendingDescription = null;
        pendingDataFolder = null;
        LOADED.put(getClass(), this);
    }

    /** For the host: the description and data folder of the next plug-in built. */
    public static void prepare(PluginDescriptionFile description, File dataFolder) {
        pendingDescription = description;
        pendingDataFolder = dataFolder;
    }

    /** For the host: forgets every loaded plug-in. */
    public static void forgetAll() {
        LOADED.clear();
        pendingDescription = null;
        pendingDataFolder = null;
    }

    /** The loaded instance of a plug-in's main class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        JavaPlugin plugin = LOADED.get(clazz);
        if (plugin == null) {
            throw new IllegalStateException(clazz.getName() + " is not loaded");
        }
        return clazz.cast(plugin);
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    /** A resource of the plug-in's jar (its class path), or null. */
    public InputStream getResource(String filename) {
        ClassLoader loader = getClass().getClassLoader();
        return loader == null ? null : loader.getResourceAsStream(filename);
    }

    /** The config, read once on first use: config.yml of the data folder over the jar's defaults. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Re-reads config.yml of the data folder, keeping the jar's config.yml as defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            try (Reader reader = new InputStreamReader(defaults, StandardCharsets.UTF_8)) {
                config.setDefaults(YamlConfiguration.loadConfiguration(reader));
            } catch (IOException ex) {
                Bukkit.getConsoleSender().sendMessage("Could not read the default config.yml: " + ex);
            }
        }
    }

    /** Writes the in-memory config (not its defaults) to config.yml. */
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            Bukkit.getConsoleSender().sendMessage("Could not save config to " + configFile + ": " + ex);
        }
    }

    /** Writes the jar's config.yml to the data folder, only when no file exists yet. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = getResource("config.yml")) {
            if (in == null) {
                return;
            }
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, configFile.toPath());
        } catch (IOException ex) {
            Bukkit.getConsoleSender().sendMessage("Could not save config.yml to " + configFile + ": " + ex);
        }
    }

    @Override
    public String toString() {
        return description.getFullName();
    }
}
