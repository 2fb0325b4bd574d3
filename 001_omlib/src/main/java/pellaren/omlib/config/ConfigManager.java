package pellaren.omlib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import pellaren.omlib.platform.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads and self-heals one JSON config.
 *
 * <p>The local config lives at {@code <configDir>/<modid>.json}. Every key the current version
 * knows about is written back out, whether the file lacked it or not, so the file always documents
 * the full schema. The comments and the default marker are simply regenerated from the defaults on
 * every write; they are never read back. Unknown keys are dropped and reported.
 *
 * <p>Values the user already chose always win over defaults; only missing keys take the default.
 *
 * <p>On multiplayer clients the effective config is the one streamed by the server
 * ({@link #applyServerConfig}); the local file is only the source of truth in singleplayer.
 */
public final class ConfigManager<T> {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * One manager per mod id; a second manager with the same id replaces the first in this map.
     */
    private static final Map<String, ConfigManager<?>> MANAGERS = new ConcurrentHashMap<>();

    private final String modId;
    private final Logger logger;
    private final Class<T> type;
    private final Supplier<T> defaults;
    private final BiConsumer<T, ConfigValidator> validator;
    private final List<ConfigMigration.Step> steps;
    private final Supplier<Path> directory;

    /** The config this client adopted from the server, or the local config before any handshake. */
    private volatile T active;
    /**
     * A separate field on purpose: the server streams its values to every client that joins, so
     * {@link #active} does not necessarily describe this client's own file.
     */
    private T local;

    public ConfigManager(String modId, Class<T> type, Supplier<T> defaults,
                         BiConsumer<T, ConfigValidator> validator, List<ConfigMigration.Step> steps) {
        this(modId, type, defaults, validator, steps, () -> Platform.loaderInfo().configDir());
    }

    ConfigManager(String modId, Class<T> type, Supplier<T> defaults, BiConsumer<T, ConfigValidator> validator,
                  List<ConfigMigration.Step> steps, Supplier<Path> directory) {
        this.modId = modId;
        this.logger = LoggerFactory.getLogger(modId);
        this.type = type;
        this.defaults = defaults;
        this.validator = validator;
        this.steps = steps;
        this.directory = directory;
        // Defaults are in place before load, so get never returns null even if load is never
        // called.
        this.local = defaults.get();
        this.active = this.local;
        MANAGERS.put(modId, this);
    }

    public T get() {
        return active;
    }

    /** This client's own file, regardless of what the server sent. */
    public T local() {
        return local;
    }

    /** The local config as JSON, which is what the server ships to its clients. */
    public String localJson() {
        return GSON.toJson(local);
    }

    /** Reads, self-heals and writes the file. */
    public void load() {
        Path path = directory.get().resolve(this.modId + ".json");
        T data;
        boolean changed;
        if (Files.exists(path)) {
            ParseResult<T> result;
            try (Reader reader = Files.newBufferedReader(path)) {
                // Values Gson cannot convert (an object in a string list, say) fail here too.
                result = parse(JsonParser.parseReader(reader));
            } catch (Exception e) {
                logger.error("Could not read {}, using defaults (the file is left untouched)", path, e);
                // A file that cannot be parsed is not overwritten, so the user's edits survive for
                // manual repair.
                this.local = this.active = validatedDefaults();
                return;
            }
            data = result.data();
            // Rewrite the file whenever it differs from the canonical rendering of its values.
            changed = result.changed() || !commented(data).equals(readText(path));
        } else {
            data = validatedDefaults();
            changed = true;
        }
        if (changed) {
            try {
                Files.createDirectories(path.getParent());
                Files.writeString(path, commented(data));
            } catch (IOException e) {
                // A failed write is only logged; the values that were loaded still take effect.
                logger.error("Could not write {}", path, e);
            }
        }
        this.active = data;
        this.local = data;
    }

    /** Adopts a config received from the server, merged and validated like a local file. */
    public void applyServerConfig(String json) {
        try {
            // Server values go through the same migration, merge and validation as a local file,
            // and are never written to disk.
            this.active = parse(JsonParser.parseString(json)).data();
        } catch (Exception e) {
            logger.error("Received an invalid config from the server, keeping the local one", e);
        }
    }

    /** Switches back to the local file. */
    public void useLocalConfig() {
        this.active = this.local;
    }

    /** All registered managers. */
    public static List<ConfigManager<?>> all() {
        // A snapshot, so later registrations do not change a list already handed out.
        return List.copyOf(MANAGERS.values());
    }

    public String modId() {
        return this.modId;
    }

    public static void applyServerConfig(String modId, String json) {
        var manager = MANAGERS.get(modId);
        if (manager != null) {
            manager.applyServerConfig(json);
        }
    }

    public static void useLocalConfigs() {
        MANAGERS.values().forEach(ConfigManager::useLocalConfig);
    }

    private T validatedDefaults() {
        T data = this.defaults.get();
        this.validator.accept(data, new ConfigValidator());
        return data;
    }

    private String commented(T data) {
        // Default markers come from a fresh defaults object, not from the values being written.
        return ConfigWriter.write(data, this.defaults.get());
    }

    private static String readText(Path path) {
        try {
            return Files.readString(path);
        } catch (IOException e) {
            return "";
        }
    }

    private record ParseResult<T>(T data, boolean changed) {}

    private ParseResult<T> parse(JsonElement json) {
        JsonObject defaultTree = GSON.toJsonTree(this.defaults.get()).getAsJsonObject();
        // A one-element array, so the recursive merge can set the flag.
        boolean[] changed = {false};

        if (json.isJsonObject()) {
            // Migration runs on the raw tree before the merge, so renamed keys are moved before
            // they would count as unknown.
            changed[0] = ConfigMigration.migrate(json.getAsJsonObject(), this.steps);
        }

        JsonElement merged = json.isJsonObject()
                ? merge(defaultTree, json.getAsJsonObject(), "", changed)
                : defaultTree;

        if (!json.isJsonObject()) {
            logger.warn("Config: root is not a JSON object, using defaults");
            changed[0] = true;
        }

        // Gson turns the merged tree into the config object, so every key the defaults define is
        // present.
        T data = GSON.fromJson(merged, this.type);
        var v = new ConfigValidator();
        this.validator.accept(data, v);
        return new ParseResult<>(data, changed[0] || v.changed());
    }

    /** Default-first merge: user values win, missing keys take defaults, invalid types reset. */
    private JsonObject merge(JsonObject defaultTree, JsonObject user, String path, boolean[] changed) {
        JsonObject result = new JsonObject();
        // Iterates the defaults, so the result has exactly the default keys and their order.
        for (var entry : defaultTree.entrySet()) {
            String key = entry.getKey();
            JsonElement def = entry.getValue();
            var value = user.get(key);
            if (value == null) {
                changed[0] = true;
                result.add(key, def);
            } else if (def.isJsonObject() && value.isJsonObject()) {
                // Nested objects merge recursively; the path builds dotted names such as
                // "section.key" for log messages.
                result.add(key, merge(def.getAsJsonObject(), value.getAsJsonObject(), path + key + ".", changed));
            } else if (sameType(def, value)) {
                result.add(key, value);
            } else {
                logger.warn("Config: {}{} has the wrong type, using the default {}", path, key, def);
                changed[0] = true;
                result.add(key, def);
            }
        }
        // Keys the current version does not know are left out of the result, so they are dropped
        // from the rewritten file, and reported.
        for (var entry : user.keySet()) {
            if (!defaultTree.has(entry)) {
                logger.warn("Config: removed unknown key {}{}", path, entry);
                changed[0] = true;
            }
        }
        return result;
    }

    private static boolean sameType(JsonElement a, JsonElement b) {
        if (a.isJsonArray()) {
            // Array element types are not compared, so a list of numbers is accepted where the
            // default list holds strings.
            return b.isJsonArray();
        }
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            var pa = a.getAsJsonPrimitive();
            var pb = b.getAsJsonPrimitive();
            // A number matches only a number, so for example "5" in quotes resets an int option to
            // its default.
            return pa.isBoolean() == pb.isBoolean()
                    && pa.isNumber() == pb.isNumber()
                    && pa.isString() == pb.isString();
        }
        return false;
    }
}
