package app.annotation;

import qualifiers.AllowedLocations;
import qualifiers.DefaultInHierarchy;
import qualifiers.QualifierMarker;
import qualifiers.Supertypes;
import qualifiers.TypeLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Top of the qualifier hierarchy: no supertypes, default qualifier within it.
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@AllowedLocations({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@Supertypes({})
@DefaultInHierarchy
@QualifierMarker
public @interface RangeQualifier {
}
