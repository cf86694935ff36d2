/*
 * Declares a documented annotation kept at runtime for type uses and type parameters,
 * meta-annotated with STRING, LOWER_BOUND and TypeQualifierDefault.
 */
package app.annotations3;

import i9.b0_2;
import i9.e_2;
import i9.f0_2;
import i9.i0_2;
import i9.s_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@b0_2(s_2.STRING)
@e_2(i0_2.LOWER_BOUND)
@f0_2(TypeQualifierDefault.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface StringLowerBoundQualifier {
}
