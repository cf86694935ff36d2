package analysis;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a method by an optional value and whether it is pure.
 */
@Documented
@Target({ElementType.METHOD})@Retention(RetentionPolicy.CLASS)
public @interface PureFunctionAnnotation {

    /**
     * Discretionary annotation value.
     *
     * @return any non-null string
     */
    String value() default "";

    /**
     * Declares if the annotated method implements function purity.
     *
     * @return true if method is pure
     */
    boolean pure() default false;
}
