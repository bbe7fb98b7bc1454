// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.configuration;

/** Options of a configuration; copyDefaults is only remembered. */
public class ConfigurationOptions {
    private boolean copyDefaults;

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
