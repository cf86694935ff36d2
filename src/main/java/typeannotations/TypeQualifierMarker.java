package typeannotations;

import i9.f0_2;
import i9.g0_2;
import i9.h_2;
import i9.i0_2;
import i9.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Top qualifier with no supertypes; {@link AnnotationContainer} and {@link NamedQualifier}
 * are declared as its subtypes.
 */
@Documented
@h_2
@f0_2({})
@q_2
@g0_2({i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierMarker {
}
