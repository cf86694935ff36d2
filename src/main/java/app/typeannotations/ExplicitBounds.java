package app.typeannotations;

import app.qualifiers.DefaultFor;
import app.qualifiers.SubtypeOf;
import app.qualifiers.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Default qualifier for explicitly written bounds of type variables and wildcards; it declares no
 * supertypes.
 */
@SubtypeOf({})
@DefaultFor({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface ExplicitBounds {}
