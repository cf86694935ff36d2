/*
 * Runtime-retained parameter annotation holding one string.
 */
package app.annotations.param;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Labels a parameter of a constructor/method.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamLabel {
    /**
     * Defaults to an empty string, so an omitted label and an explicit empty label read the same.
     */
    String value() default "";

}
