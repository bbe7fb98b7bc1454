// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import com.google.common.io.CharStreams;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A file configuration in YAML; keys keep their file order. */
public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        Map<String, Object> values = toPlainMap();
        if (values.isEmpty()) {
            return "";
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        options.setAllowUnicode(true);
        return new Yaml(options).dump(values);
    }

    @Override
    public void loadFromString(String contents) {
        map.clear();
        Object loaded = new Yaml().load(contents);
        if (loaded == null) {
            return;
        }
        if (!(loaded instanceof Map)) {
            // A top level that is not a map gives an unchecked IllegalArgumentException in this
            // stub, where Bukkit throws its checked InvalidConfigurationException.
            throw new IllegalArgumentException("the top level of the YAML is not a map");
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) loaded).entrySet()) {
            set(String.valueOf(e.getKey()), e.getValue());
        }
    }

    /** Reads a file; a missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException | RuntimeException ex) {
                report("Cannot load " + file + ": " + ex);
            }
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.loadFromString(CharStreams.toString(reader));
        } catch (IOException | RuntimeException ex) {
            report("Cannot load configuration from stream: " + ex);
        }
        return config;
    }

    private static void report(String message) {
        if (Bukkit.getServer() != null) {
            Bukkit.getConsoleSender().sendMessage(message);
        } else {
            System.err.println(message);
        }
    }
}
