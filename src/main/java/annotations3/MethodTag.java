/*
 * Runtime-retained marker for methods; it declares no elements and carries the i9.p
 * meta-annotation alongside the standard ones.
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
public @interface MethodTag {}
