// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import net.minecraft.server.packs.resources.ClasspathResourceManager;

/**
 * Text is resolved only in getString, from a literal or an en_us lang entry; Minecraft's
 * MutableComponent also carries style and child components, which this stub lacks.
 */
public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) { return text; }
        String template = Language.ENTRIES.getOrDefault(key, key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        try {
            return String.format(template, values);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @Override
    public String toString() { return getString(); }

    private static final class Language {
        static final Map<String, String> ENTRIES = new HashMap<>();

        static {
            new ClasspathResourceManager("assets").listResources("lang", id -> id.getPath().equals("lang/en_us.json"))
                    .forEach((id, resource) -> {
                        try (Reader reader = resource.openAsReader()) {
                            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                                ENTRIES.put(e.getKey(), e.getValue().getAsString());
                            }
                        } catch (IOException | RuntimeException e) {
                            System.err.println("Failed to load language file " + id + ": " + e);
                        }
                    });
        }
    }
}
