/*
 * Declares a qualifier placed beneath RangeQualifier through Supertypes; its empty Target means it
 * cannot be written directly on any program element.
 */
package app.annotation;

import qualifiers.QualifierMarker;
import qualifiers.Supertypes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier below RangeQualifier carrying a string value.
 * */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@Supertypes(RangeQualifier.class)
@QualifierMarker
public @interface Label {
    // Optional; uses that omit it read back the declared default.
    String value() default "";
}
