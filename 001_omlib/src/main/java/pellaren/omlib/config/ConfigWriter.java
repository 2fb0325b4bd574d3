/*
 * Renders a config object reflectively into commented JSON. write starts writeObject at the root,
 * which walks the fields from ConfigRanges.fields, emits each field's comments and key, then
 * recurses into section fields, hands section maps to writeSectionMap and lists to writeList, and
 * prints anything else as a one-line Gson value. ConfigManager.load compares this output with the
 * file's text to decide whether to rewrite it, so changing the layout here makes existing files
 * whose rendering changes be rewritten on their next load.
 */
package pellaren.omlib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Renders a config as JSON with {@code //} comments generated from the {@link Comment} and
 * {@link Range} annotations of its fields and from the default values.
 *
 * <p>The comments and the default marker are regenerated here and never read back. The writer
 * only reports a {@link Range}; it never enforces it.
 */
public final class ConfigWriter {

    /**
     * No pretty printing, so each plain value and each default fits on one line; with HTML
     * escaping off, characters such as < and = stay literal instead of becoming unicode escapes.
     */
    private static final Gson VALUE = new GsonBuilder().disableHtmlEscaping().create();
    private static final String INDENT = "  ";

    private ConfigWriter() {
    }

    /** Renders {@code config}, taking the default markers from {@code defaults}. */
    public static String write(Object config, Object defaults) {
        var out = new StringBuilder();
        // The root class's package decides which field types count as sections, for this call and
        // every nested one.
        writeObject(out, config, defaults, 0, config.getClass().getPackageName());
        return out.append('\n').toString();
    }

    private static void writeObject(StringBuilder out, Object config, Object defaults, int depth, String sections) {
        // Keys sit one level deeper than their braces: at depth 0 keys get two spaces and the
        // closing brace gets none.
        String indent = INDENT.repeat(depth + 1);
        out.append("{\n");
        var fields = ConfigRanges.fields(config.getClass());
        for (int i = 0; i < fields.length; i++) {
            var field = fields[i];
            try {
                Object value = field.get(config);
                // Reads the same Field from defaults, so defaults must be an instance of the
                // config's class.
                Object def = field.get(defaults);
                boolean section = ConfigRanges.isSection(field.getType(), sections);
                boolean sectionMap = ConfigRanges.isSectionMap(field, sections);
                // Plain options stay together; sections and documented options get a blank line before them.
                if (i > 0 && (section || sectionMap || hasComment(field))) {
                    out.append('\n');
                }
                // Sections and section maps get no Default line, since their defaults are written
                // field by field inside them.
                comments(out, field, section || sectionMap ? null : def, indent);
                out.append(indent).append(VALUE.toJson(ConfigRanges.keyOf(field))).append(": ");
                if (section) {
                    writeObject(out, value, def, depth + 1, sections);
                } else if (sectionMap) {
                    writeSectionMap(out, (Map<?, ?>) value, (Map<?, ?>) def, depth + 1, sections);
                } else if (value instanceof List<?> list) {
                    writeList(out, list, indent);
                } else {
                    out.append(VALUE.toJson(value));
                }
                if (i < fields.length - 1) {
                    out.append(',');
                }
                out.append('\n');
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        out.append(INDENT.repeat(depth)).append('}');
    }

    /** A section map is written entry by entry so each section keeps its comments. */
    private static void writeSectionMap(StringBuilder out, Map<?, ?> map, Map<?, ?> defaults,
            int depth, String sections) {
        if (map.isEmpty()) {
            out.append("{}");
            return;
        }
        String indent = INDENT.repeat(depth + 1);
        out.append("{\n");
        int i = 0;
        for (var entry : map.entrySet()) {
            if (i++ > 0) {
                out.append('\n');
            }
            Object def = defaults.get(entry.getKey());
            // An entry missing from the defaults uses its own values as defaults
            out.append(indent).append(VALUE.toJson(String.valueOf(entry.getKey()))).append(": ");
            writeObject(out, entry.getValue(), def != null ? def : entry.getValue(), depth + 1, sections);
            // i has already been incremented, so it counts the entries written so far: with three
            // entries the first two get a comma and the third does not.
            if (i < map.size()) {
                out.append(',');
            }
            out.append('\n');
        }
        out.append(INDENT.repeat(depth)).append('}');
    }

    /** Writes a list with one entry per line. */
    private static void writeList(StringBuilder out, List<?> list, String indent) {
        if (list.isEmpty()) {
            out.append("[]");
            return;
        }
        out.append("[\n");
        for (int i = 0; i < list.size(); i++) {
            // Entries sit one INDENT deeper than the field's key, and the closing bracket lines up
            // with the key.
            out.append(indent).append(INDENT).append(VALUE.toJson(list.get(i)));
            if (i < list.size() - 1) {
                out.append(',');
            }
            out.append('\n');
        }
        out.append(indent).append(']');
    }

    private static boolean hasComment(Field field) {
        // Range counts because comments prints a range line for it, so such a field also gets the
        // blank line before it.
        return field.isAnnotationPresent(Comment.class) || field.isAnnotationPresent(Range.class);
    }

    private static void comments(StringBuilder out, Field field, Object def, String indent) {
        var comment = field.getAnnotation(Comment.class);
        if (comment != null) {
            for (var line : comment.value().split("\n")) {
                out.append(indent).append("// ").append(line).append('\n');
            }
        }
        var range = field.getAnnotation(Range.class);
        if (range != null) {
            // Only int fields print integer bounds, so a min of 0.0 prints as 0 for an int field
            // and as 0.0 otherwise. An infinite bound counts as absent, so a range with both
            // bounds infinite prints no line.
            boolean integer = field.getType() == int.class;
            boolean hasMin = !Double.isInfinite(range.min());
            boolean hasMax = !Double.isInfinite(range.max());
            String min = number(range.min(), integer);
            String max = number(range.max(), integer);
            if (hasMin && hasMax) {
                out.append(indent).append("// Range: ").append(min).append(" to ").append(max).append('\n');
            } else if (hasMin) {
                out.append(indent).append("// Minimum: ").append(min).append('\n');
            } else if (hasMax) {
                out.append(indent).append("// Maximum: ").append(max).append('\n');
            }
        }
        if (def != null) {
            // Serialised with VALUE, so a list default prints on one line, such as ["a","b"].
            out.append(indent).append("// Default: ").append(VALUE.toJson(def)).append('\n');
        }
    }

    private static String number(double value, boolean integer) {
        return integer ? Long.toString((long) value) : Double.toString(value);
    }
}
