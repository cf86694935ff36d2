/*
 * Memberless marker kept at runtime for reflection, usable on constructors, methods and fields,
 * and listed in the Javadoc of each element it marks.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.FIELD})
public @interface ExecutableMarker {
}
