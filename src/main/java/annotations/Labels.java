/*
 * Declares the default qualifier of the TypeMarker hierarchy, sitting directly below TypeMarker.
 * It is applied by default to exception parameters, upper bounds, String, Void and every primitive
 * kind, and is the upper bound for String and the primitives.
 */
package annotations;

import qualifiers.DefaultFor;
import qualifiers.DefaultQualifierInHierarchy;
import qualifiers.JavaExpression;
import qualifiers.SubtypeOf;
import qualifiers.TypeKind;
import qualifiers.TypeUseLocation;
import qualifiers.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeMarker.class)
@DefaultQualifierInHierarchy
@DefaultFor(
        value = {TypeUseLocation.EXCEPTION_PARAMETER, TypeUseLocation.UPPER_BOUND},
        types = {String.class, Void.class},
        typeKinds = {TypeKind.BOOLEAN, TypeKind.BYTE, TypeKind.CHAR, TypeKind.DOUBLE, TypeKind.FLOAT, TypeKind.INT, TypeKind.LONG, TypeKind.SHORT})
@UpperBoundFor(types = String.class, typeKinds = {TypeKind.BOOLEAN, TypeKind.BYTE, TypeKind.CHAR, TypeKind.DOUBLE, TypeKind.FLOAT, TypeKind.INT, TypeKind.LONG, TypeKind.SHORT})
public @interface Labels {

    // Java expression strings; an empty array is used when none are given.
    @JavaExpression
    String[] value() default {};
}
