/*
 * Declared the same way as NonEmptyType: kept at runtime for type uses and type parameters, with
 * TypeMarker, ElementMarker and an empty TypeQualifierRef. NullableType names it.
 */
package app.typeannotations2;

import app.typeannotations.meta.ElementMarker;
import app.typeannotations.meta.TypeMarker;
import app.typeannotations.meta.TypeQualifierRef;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifierRef({})
@TypeMarker
@ElementMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNullType {
}
