/*
 * Qualifier kept at runtime for type uses and type parameters, whose TypeQualifierRef names
 * NonNullType; BoundedType in turn names this annotation.
 */
package app.typeannotations2;

import app.typeannotations.meta.TypeQualifierRef;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifierRef(NonNullType.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableType {
}
