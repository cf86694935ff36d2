/*
 * Declares a type-use qualifier directly below TypeMarker that carries an integer value. It is
 * allowed only on receivers, parameters and return types.
 */
package annotations;

import qualifiers.SubtypeOf;
import qualifiers.TargetLocations;
import qualifiers.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@SubtypeOf(TypeMarker.class)
@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.RUNTIME)
@TargetLocations({TypeUseLocation.RECEIVER, TypeUseLocation.PARAMETER, TypeUseLocation.RETURN})
public @interface Rank {

    // Defaults to -1 when no value is given.
    int value() default -1;
}
