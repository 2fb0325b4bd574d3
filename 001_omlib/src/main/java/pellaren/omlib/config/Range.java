package pellaren.omlib.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * apply config limitations to the numbers in configs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Range {
    /**
     * Defines the minimal number this is changeable to
     */
    double min() default Double.NEGATIVE_INFINITY;

    /**
     * Defines the maximal number this is changeable to
     */
    double max() default Double.POSITIVE_INFINITY;
}
