/*
 * Type-use and type-parameter annotation retained at run time; its only non-standard
 * meta-annotation, w_2, takes MarkedType as its argument.
 */
package annotations3;

import i9.w_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@w_2(MarkedType.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ReferencedType {}
