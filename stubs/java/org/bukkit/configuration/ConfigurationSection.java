// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * A map of values addressed by dotted paths ("Prices.mending"). Lookups fall back to the root's
 * defaults for paths the section lacks.
 */
public interface ConfigurationSection {
    /** The keys in file order; with deep, the paths of every value below as well. */
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    Object get(String path);

    void set(String path, Object value);

    int getInt(String path);

    String getString(String path);

    boolean getBoolean(String path);

    /** The list's values as strings; an empty list when the path holds none. */
    List<String> getStringList(String path);

    /** The section at the path, or null when there is none. */
    ConfigurationSection getConfigurationSection(String path);
}
