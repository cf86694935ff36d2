/*
 * Declares the root of the hierarchy that holds Placeholder, since it lists no supertypes. It is
 * invisible and has no targets, and is the default in its hierarchy, for Void and for lower
 * bounds, and for null literals.
 */
package annotations;

import qualifiers.DefaultFor;
import qualifiers.DefaultQualifierInHierarchy;
import qualifiers.InvisibleQualifier;
import qualifiers.LiteralKind;
import qualifiers.QualifierForLiterals;
import qualifiers.SubtypeOf;
import qualifiers.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierForLiterals(LiteralKind.NULL)
@DefaultFor(
        types = Void.class,
        value = TypeUseLocation.LOWER_BOUND)
@DefaultQualifierInHierarchy
@InvisibleQualifier
@Documented
@SubtypeOf({})
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Reserved {}
