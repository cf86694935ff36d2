/*
 * Declares a documented annotation kept at runtime for type uses and type parameters, carrying one
 * meta-annotation given an empty array and one given no arguments.
 */
package app.annotations3;

import i9.f0_2;
import i9.h_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@f0_2({ })
@h_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierDefault {
}
