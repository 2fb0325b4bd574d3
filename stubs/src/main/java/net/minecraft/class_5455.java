// Stand-in for Minecraft 1.21.1's DynamicRegistryManager (intermediary class_5455): the registries of one game,
// the data-driven ones filled from the data files on the classpath.
package net.minecraft;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> dynamic = new HashMap<>();

    /**
     * Loads the damage types and enchantments from every {@code data/<namespace>/damage_type/<path>.json}
     * and {@code data/<namespace>/enchantment/<path>.json}.
     */
    public class_5455() {
        // Only a damage type's message id and an enchantment's max level are read. Minecraft
        // decodes the whole file.
        load(class_7924.field_42534, "damage_type", json -> new class_8110(json.get("message_id").getAsString()));
        load(class_7924.field_41265, "enchantment", json -> new class_1887(json.get("max_level").getAsInt()));
    }

    private <T> void load(class_5321<class_2378<T>> key, String dir, Function<JsonObject, T> reader) {
        class_2378<T> registry = new class_2378<>(key);
        for (Map.Entry<class_2960, URL> file : ClasspathResources.find("data", dir).entrySet()) {
            try (Reader in = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                class_2378.method_10230(registry, file.getKey(), reader.apply(json));
            } catch (Exception e) {
                throw new IllegalStateException("Bad " + dir + " file " + file.getValue(), e);
            }
        }
        dynamic.put(key, registry);
    }

    /** The registry under the key: a data-driven one of this game, else the static one. */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = dynamic.containsKey(key) ? dynamic.get(key)
                : class_7923.field_41167.method_10223(key.method_29177());
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (class_2378<E>) registry;
    }

    @Override
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> key) {
        return this.<T>method_30530(key);
    }
}
