// Stand-in for Fabric Loader's FabricLoader: finds the mods by the fabric.mod.json files on the
// classpath, orders them so a mod comes after the mods it depends on, and creates their entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static FabricLoader instance;

    /** Loaded mods by id, each after the mods it depends on. */
    private final Map<String, Mod> mods = new LinkedHashMap<>();
    /** One instance per entrypoint class, shared between entrypoint keys. */
    private final Map<String, Object> instances = new HashMap<>();

    private FabricLoader() {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    found.putIfAbsent(json.get("id").getAsString(), json);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        found.keySet().forEach(id -> add(id, found));
    }

    private void add(String id, Map<String, JsonObject> found) {
        JsonObject json = found.get(id);
        // A dependency with no fabric.mod.json is skipped, whereas Fabric Loader refuses to start.
        if (json == null || mods.containsKey(id)) {
            return;
        }
        mods.put(id, null); // marks it in progress, so a dependency cycle ends here
        if (json.has("depends")) {
            json.getAsJsonObject("depends").keySet().forEach(dependency -> add(dependency, found));
        }
        mods.remove(id);
        mods.put(id, new Mod(id, json));
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader();
        }
        return instance;
    }

    /** {@code config/} under the working directory, or the {@code fabric.configDir} system property. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config")).toAbsolutePath();
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return getEntrypointContainers(key, type).stream().map(EntrypointContainer::getEntrypoint).toList();
    }

    /** The entrypoints declared under {@code key}, mods in dependency order. */
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> result = new ArrayList<>();
        for (Mod mod : mods.values()) {
            JsonObject entrypoints = mod.json.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                // Only class names work: an "adapter" is ignored and "Class::member" values fail,
                // unlike Fabric Loader.
                String name = entry.isJsonObject()
                        ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                T entrypoint = type.cast(instances.computeIfAbsent(name, FabricLoader::create));
                result.add(new Entry<>(entrypoint, mod));
            }
        }
        return result;
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    private record Mod(String getId, JsonObject json) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }
    }

    private record Entry<T>(T getEntrypoint, ModContainer getProvider) implements EntrypointContainer<T> {
    }
}
