package app.annotation;

import qualifiers.InHierarchy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type annotation belonging to the RangeQualifier hierarchy.
 * */

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@InHierarchy(RangeQualifier.class)
public @interface TypeMarker {
}
