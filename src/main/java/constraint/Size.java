package constraint;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Constraint on a field's length: between min and max, both inclusive.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Size {
    int min() default 0;

    int max() default Integer.MAX_VALUE;

    /** The message of a failed check; empty for the default one. */
    String message() default "";
}
