/*
 * Runtime-retained qualifier for type uses and type parameters. Its meta-annotations attach it to
 * explicit lower and upper bounds, constrain the lower bound, and name RepeatableBound as its
 * default.
 */
package typeannotations2;

import qual.BoundKind;
import qual.BoundLocations;
import qual.QualifierDefault;
import qual.RangeConstraint;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@BoundLocations({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@RangeConstraint(BoundKind.LOWER_BOUND)
@QualifierDefault(RepeatableBound.class)
public @interface BoundedType
{}
