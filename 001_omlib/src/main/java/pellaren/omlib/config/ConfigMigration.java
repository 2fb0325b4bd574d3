package pellaren.omlib.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Versioned migrations applied to the raw JSON of a config before it is merged with the defaults.
 */
public final class ConfigMigration {

    public static final String VERSION_KEY = "configVersion";

    /**
     * @param version the version this step migrates a file to. Steps are applied in version order.
     */
    public record Step(int version, Consumer<JsonObject> migrate) {
    }

    private ConfigMigration() {
    }

    /**
     * The version a file written today carries: the highest step version, or 1 without steps.
     */
    public static int currentVersion(List<Step> steps) {
        // Example: steps for versions 2 and 4 give current version 4.
        return steps.stream().mapToInt(Step::version).max().orElse(1);
    }

    /**
     * Applies every step the file has not reached and records the configuration's current version.
     *
     * @return {@code true} when the file must be written back.
     */
    public static boolean migrate(JsonObject json, List<Step> steps) {
        int version = version(json);
        int current = currentVersion(steps);
        // Files at or above the current version are left alone, including files from a newer
        // version.
        if (version >= current) {
            return false;
        }
        steps.stream()
                .sorted(Comparator.comparingInt(Step::version))
                .forEach(step -> {
                    // Example: a file at version 2 with steps 2, 3 and 4 runs only steps 3 and 4.
                    if (version < step.version()) {
                        step.migrate().accept(json);
                    }
                });
        // The version key is stored in the JSON, so the defaults need a matching field or the
        // merge reports it as unknown.
        json.addProperty(VERSION_KEY, current);
        return true;
    }

    private static int version(JsonObject json) {
        var version = json.get(VERSION_KEY);
        return version instanceof JsonPrimitive primitive && primitive.isNumber()
                ? primitive.getAsInt() : 1;
    }

    /**
     * Replaces a key that still holds {@code oldDefault}, so the corrected default reaches the
     * user; a value still equal to an old default cannot be told apart from one the user chose.
     */
    public static void replaceDefault(JsonObject section, String key, long oldDefault, long newDefault) {
        var value = section.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isNumber()
                && primitive.getAsLong() == oldDefault) {
            section.addProperty(key, newDefault);
        }
    }

    public static void replaceDefault(JsonObject section, String key, double oldDefault, double newDefault) {
        var value = section.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isNumber()
                && primitive.getAsDouble() == oldDefault) {
            section.addProperty(key, newDefault);
        }
    }
}
