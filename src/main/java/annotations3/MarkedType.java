/*
 * Type-use and type-parameter marker kept at run time; it carries f0_2 with an empty class list
 * plus h_2 and q_2, and two other annotations here name it.
 */
package annotations3;

import i9.f0_2;
import i9.h_2;
import i9.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@f0_2({})
@h_2
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MarkedType {}
