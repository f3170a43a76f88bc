// Stand-in for Minecraft's Language: the keys of every assets/*/lang/en_us.json in the class path's folders.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_2477 {
    private static Map<String, String> translations;

    private class_2477() {}

    static synchronized String translate(String key) {
        if (translations == null) translations = load();
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> loaded = new HashMap<>();
        try {
            for (URL root : Collections.list(class_2477.class.getClassLoader().getResources("assets"))) {
                // Only class path folders are read and language files inside jars are skipped,
                // whereas Minecraft loads them from every mod's resources.
                if (!"file".equals(root.getProtocol())) continue;
                try (var namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> loaded.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException exception) {
            throw new IllegalStateException("Could not read language files", exception);
        }
        return loaded;
    }
}
