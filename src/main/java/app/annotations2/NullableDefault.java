/*
 * Runtime-retained annotation for type uses and type parameters, linked to TypeDefaultMarker
 * through the DefaultQualifier meta-annotation rather than through QualifierDefault.
 */
package app.annotations2;

import qualifiers.DefaultQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@DefaultQualifier(TypeDefaultMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableDefault {}
