package rule;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Constraint on a field: a present value must be one of the listed numbers (intArr) or strings
 * (strArr).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InListRule {
    int[] intArr() default {};

    String[] strArr() default {};

    /** The message of a failed check; empty for the default one. */
    String message() default "";
}
