package typeannotations;

import i9.e_2;
import i9.f0_2;
import i9.g0_2;
import i9.i0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier declared as a subtype of both {@link AnnotationContainer} and {@link NamedQualifier}.
 */
@Documented
@e_2(i0_2.LOWER_BOUND)@f0_2({AnnotationContainer.class, NamedQualifier.class})@g0_2({i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LowerBoundQualifier {
}
