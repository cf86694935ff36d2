/*
 * Type-use annotation, also allowed on type parameters, placed beneath RangeQualifier through
 * Supertypes and kept at runtime so reflection can read it.
 */
package app.annotation;

import qualifiers.Supertypes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type annotation below RangeQualifier carrying an int value.
 * */ 

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Supertypes(RangeQualifier.class)
public @interface Priority {
    // Omitting the value gives 0, so a bare @Priority reads back as value() == 0.
    int value() default 0;
}
