/*
 * Qualifier kept at runtime for type uses and type parameters. It lists five PrimitiveTypes,
 * namely int, long, float, double and boolean, and names NonEmptyType in its TypeQualifierRef.
 */
package app.typeannotations2;

import app.typeannotations.meta.PrimitiveKind;
import app.typeannotations.meta.PrimitiveTypes;
import app.typeannotations.meta.TypeQualifierRef;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PrimitiveTypes({
        PrimitiveKind.INT,
        PrimitiveKind.LONG,
        PrimitiveKind.FLOAT,
        PrimitiveKind.DOUBLE,
        PrimitiveKind.BOOLEAN})
@TypeQualifierRef(NonEmptyType.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NumericType {
}
