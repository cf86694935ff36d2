/*
 * Declares an invisible qualifier with no targets, directly below Reserved, named as the qualifier
 * by the pre- and postcondition annotations.
 */
package annotations;

import qualifiers.InvisibleQualifier;
import qualifiers.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InvisibleQualifier
@Documented
@Target({})
@SubtypeOf(Reserved.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface Placeholder {}
