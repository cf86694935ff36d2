/*
 * Qualifier for type uses and type parameters, documented and kept at runtime. Its
 * meta-annotations set a default lower bound, name NullableType in TypeQualifierRef, and list
 * explicit lower and upper bounds.
 */
package app.typeannotations2;

import app.typeannotations.meta.BoundKind;
import app.typeannotations.meta.DefaultBound;
import app.typeannotations.meta.ExplicitBounds;
import app.typeannotations.meta.TypeQualifierRef;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@DefaultBound(BoundKind.LOWER_BOUND)
@TypeQualifierRef(NullableType.class)
@ExplicitBounds({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundedType {
}
