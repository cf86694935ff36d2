/*
 * Type-use annotation, also valid on type parameters and kept at runtime, meta-annotated with both
 * DefaultQualifierMarker and QualifierDefault, the latter naming TypeDefaultMarker as its value.
 */
package app.annotations2;

import qualifiers.DefaultQualifierMarker;
import qualifiers.QualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierDefault(TypeDefaultMarker.class)
@DefaultQualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNullDefault {}
