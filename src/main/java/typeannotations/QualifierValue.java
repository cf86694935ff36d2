package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One entry of an {@link AnnotationContainer}'s ordered list of values.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface QualifierValue {
}
