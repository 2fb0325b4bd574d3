package pellaren.omlib.config;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Map;

/** Reflective range enforcement over any config object. Nested section types belong to the same package. */
public final class ConfigRanges {
    private ConfigRanges() {
    }

    /** Validates every {@link Range} field of {@code target}, recursing into its section fields. */
    public static void validate(Object target, ConfigValidator v, String path) {
        validate(target, v, path, target.getClass().getPackageName());
    }

    private static void validate(Object target, ConfigValidator v, String path, String sectionPackage) {
        for (var field : fields(target.getClass())) {
            try {
                var name = path + keyOf(field);
                var range = field.getAnnotation(Range.class);
                if (range != null && field.getType() == int.class) {
                    // Int ranges truncate the double bounds; infinite bounds saturate to the int
                    // limits.
                    field.setInt(target, v.range(name, field.getInt(target), (int) range.min(), (int) range.max()));
                } else if (range != null && field.getType() == double.class) {
                    field.setDouble(target, v.range(name, field.getDouble(target), range.min(), range.max()));
                } else if (isSection(field.getType(), sectionPackage)) {
                    // A section field that is null makes this recursive call fail.
                    validate(field.get(target), v, name + ".", sectionPackage);
                } else if (isSectionMap(field, sectionPackage)) {
                    for (var entry : ((Map<?, ?>) field.get(target)).entrySet()) {
                        // Map entries get paths such as "turrets.name." in warnings.
                        validate(entry.getValue(), v, name + "." + entry.getKey() + ".", sectionPackage);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Field[] fields(Class<?> type) {
        // Static and transient fields are skipped, as Gson skips them, so the writer and Gson see
        // the same keys.
        return Arrays.stream(type.getDeclaredFields())
                .filter(f -> !Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()))
                .peek(f -> f.setAccessible(true))
                .toArray(Field[]::new);
    }

    /**
     * The JSON key of a field, honouring {@code @SerializedName}, so the writer, the migration
     * steps and the merger all agree on which key they mean.
     */
    static String keyOf(Field field) {
        var serialized = field.getAnnotation(SerializedName.class);
        return serialized != null ? serialized.value() : field.getName();
    }

    static boolean isSection(Class<?> type, String sectionPackage) {
        // A section is any class in the root config's package that is neither an enum nor an
        // interface.
        return type.getPackageName().equals(sectionPackage) && !type.isEnum() && !type.isInterface();
    }

    /** A {@code Map<String, SectionObject>} is a dynamic list of sections. */
    static boolean isSectionMap(Field field, String sectionPackage) {
        return Map.class.isAssignableFrom(field.getType())
                && field.getGenericType() instanceof ParameterizedType map
                && map.getActualTypeArguments()[1] instanceof Class<?> value
                && isSection(value, sectionPackage);
    }
}
