// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section kept in memory as an ordered map; nested maps are sections. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
    private final MemorySection root;
    private final String path;

    /** A root section. */
    protected MemorySection() {
        this.root = this;
        this.path = "";
    }

    protected MemorySection(MemorySection root, String path) {
        this.root = root;
        this.path = path;
    }

    /** The defaults behind the root; null when there are none. */
    protected Configuration rootDefaults() {
        return root instanceof Configuration ? ((Configuration) root).getDefaults() : null;
    }

    private String fullPath(String relative) {
        return path.isEmpty() ? relative : path + "." + relative;
    }

    /** The value this section itself holds at the path, without defaults. */
    private Object own(String relPath) {
        String[] parts = relPath.split("\\.");
        MemorySection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = section.map.get(parts[i]);
            if (!(next instanceof MemorySection)) {
                return null;
            }
            section = (MemorySection) next;
        }
        return section.map.get(parts[parts.length - 1]);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Configuration defaults = rootDefaults();
        // The defaults' keys appear only when this root section holds no values at all, and then
        // in place of its own keys; Bukkit instead adds the defaults' keys to the section's own
        // keys whenever the root's copyDefaults option is on.
        if (map.isEmpty() && root == this && defaults != null) {
            return defaults.getKeys(deep);
        }
        Set<String> keys = new LinkedHashSet<String>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof MemorySection) {
                for (String sub : ((MemorySection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + sub);
                }
            }
        }
        return keys;
    }

    @Override
    public boolean contains(String relPath) {
        if (own(relPath) != null) {
            return true;
        }
        Configuration defaults = rootDefaults();
        return defaults != null && defaults.contains(fullPath(relPath));
    }

    @Override
    public Object get(String relPath) {
        Object value = own(relPath);
        if (value != null) {
            return value;
        }
        Configuration defaults = rootDefaults();
        return defaults == null ? null : defaults.get(fullPath(relPath));
    }

    @Override
    public void set(String relPath, Object value) {
        String[] parts = relPath.split("\\.");
        MemorySection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = section.map.get(parts[i]);
            if (!(next instanceof MemorySection)) {
                if (value == null) {
                    return;
                }
                next = new MemorySection(root, section.fullPath(parts[i]));
                section.map.put(parts[i], next);
            }
            section = (MemorySection) next;
        }
        String last = parts[parts.length - 1];
        if (value == null) {
            section.map.remove(last);
        } else if (value instanceof Map) {
            MemorySection child = new MemorySection(root, section.fullPath(last));
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                child.set(String.valueOf(e.getKey()), e.getValue());
            }
            section.map.put(last, child);
        } else {
            section.map.put(last, value);
        }
    }

    @Override
    public int getInt(String relPath) {
        Object value = get(relPath);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public String getString(String relPath) {
        Object value = get(relPath);
        return value == null || value instanceof MemorySection ? null : String.valueOf(value);
    }

    @Override
    public boolean getBoolean(String relPath) {
        Object value = get(relPath);
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public List<String> getStringList(String relPath) {
        Object value = get(relPath);
        List<String> result = new ArrayList<String>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                    result.add(String.valueOf(o));
                }
            }
        }
        return result;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String relPath) {
        Object value = own(relPath);
        if (value instanceof MemorySection) {
            return (MemorySection) value;
        }
        if (value != null) {
            return null;
        }
        // A section found only in the defaults is returned here as that defaults section itself;
        // Bukkit instead creates a new empty section at this path in this configuration and
        // returns that.
        Configuration defaults = rootDefaults();
        return defaults == null ? null : defaults.getConfigurationSection(fullPath(relPath));
    }

    /** The values as plain nested maps, for writing out. */
    protected Map<String, Object> toPlainMap() {
        Map<String, Object> plain = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            plain.put(e.getKey(), v instanceof MemorySection ? ((MemorySection) v).toPlainMap() : v);
        }
        return plain;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + path + "', values=" + toPlainMap() + "]";
    }
}
