/*
 * Clamps numbers into ranges and strips bad list entries from a config, logging each correction
 * and setting a flag that nothing resets. ConfigManager.parse creates a fresh validator for each
 * parse and ORs changed() into its decision to rewrite the file, so one instance is meant to cover
 * one validation pass.
 */
package pellaren.omlib.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2960;

import pellaren.omlib.OMLib;

/**
 * Clamps and cleans a freshly loaded config and records whether anything was corrected.
 */
public final class ConfigValidator {

    private boolean changed;

    public boolean changed() {
        return this.changed;
    }

    public int range(String name, int value, int min, int max) {
        if (value >= min && value <= max) {
            return value;
        }
        // Example: 15 with range [0, 10] clamps to 10, and -3 clamps to 0.
        int fixed = Math.max(min, Math.min(max, value));
        warn(name, value, fixed, "[" + min + ", " + max + "]");
        return fixed;
    }

    public double range(String name, double value, double min, double max) {
        // NaN fails every comparison, so it is tested explicitly; Math.max and Math.min would
        // carry NaN through, so NaN goes straight to min, for example NaN in [0.5, 2.0] becomes
        // 0.5.
        if (!Double.isNaN(value) && value >= min && value <= max) {
            return value;
        }
        double fixed = Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
        warn(name, value, fixed, "[" + min + ", " + max + "]");
        return fixed;
    }

    /** Removes entries that are not valid resource locations. Checks nothing else about them. */
    public List<String> ids(String name, List<String> ids) {
        return filter(name, ids, entry -> class_2960.method_12829(entry) != null);
    }

    /** Removes null entries and entries rejected by {@code valid}. */
    public List<String> filter(String name, List<String> entries, Predicate<String> valid) {
        var result = new ArrayList<String>();
        // A null list counts as a correction and becomes an empty, mutable list.
        if (entries == null) {
            this.changed = true;
            return result;
        }
        for (var entry : entries) {
            if (entry == null || !valid.test(entry)) {
                this.changed = true;
                OMLib.LOGGER.warn("Config: removed invalid entry '{}' from {}", entry, name);
            } else {
                result.add(entry);
            }
        }
        return result;
    }

    private void warn(String name, Object value, Object fixed, String range) {
        this.changed = true;
        OMLib.LOGGER.warn("Config: {} = {} is outside {}, using {}", name, value, range, fixed);
    }
}
