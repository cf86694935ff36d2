/*
 * Method-only marker annotation, retained at run time and documented, with i9.p as its one extra
 * meta-annotation.
 */
package annotations3;

import i9.p;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@p
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodFlag {}
