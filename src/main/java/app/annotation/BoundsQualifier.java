package app.annotation;

import qualifiers.AllowedLocations;
import qualifiers.DefaultLocation;
import qualifiers.QualifierMarker;
import qualifiers.Supertypes;
import qualifiers.TypeLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type annotation below both Priority and Label, applied by default to lower bounds.
 * */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultLocation(TypeLocation.LOWER_BOUND)
@AllowedLocations({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@Supertypes({Priority.class, Label.class})
@QualifierMarker
public @interface BoundsQualifier {
}
