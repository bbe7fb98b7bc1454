// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The contents of a plug-in's plugin.yml. */
public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;
    private final Map<String, Map<String, Object>> permissions;

    /**
     * A missing name or main throws IllegalArgumentException in this stub, and a missing version
     * is accepted as null; Bukkit instead throws InvalidDescriptionException, and it also requires
     * a version.
     */
    public PluginDescriptionFile(InputStream stream) {
        Object loaded = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        if (!(loaded instanceof Map)) {
            throw new IllegalArgumentException("plugin.yml is not a map");
        }
        Map<?, ?> map = (Map<?, ?>) loaded;
        name = string(map.get("name"));
        version = string(map.get("version"));
        main = string(map.get("main"));
        if (name == null || main == null) {
            throw new IllegalArgumentException("plugin.yml needs name and main");
        }
        commands = entries(map.get("commands"));
        permissions = entries(map.get("permissions"));
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    /** Each command's name with its settings (description, usage, aliases, permission ...). */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    /** Each permission's name with its settings (description, default ...). */
    public Map<String, Map<String, Object>> getPermissions() {
        // This stub gives each permission's raw settings as a map, while Bukkit's getPermissions
        // returns a list of Permission objects.
        return permissions;
    }

    private static String string(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    private static Map<String, Map<String, Object>> entries(Object o) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<String, Map<String, Object>>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                Map<String, Object> settings = new LinkedHashMap<String, Object>();
                if (e.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> s : ((Map<?, ?>) e.getValue()).entrySet()) {
                        settings.put(String.valueOf(s.getKey()), s.getValue());
                    }
                }
                result.put(String.valueOf(e.getKey()), Collections.unmodifiableMap(settings));
            }
        }
        return Collections.unmodifiableMap(result);
    }
}
