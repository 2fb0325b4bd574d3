package pellaren.omlib.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documentation written as a {@code // comment} above the option in the generated JSON config.
 * {@link Range} prints its own range, do not repeat it here.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Comment {
    /**
     * A value may hold several lines split on newlines; each becomes its own comment line.
     */
    String value();
}
