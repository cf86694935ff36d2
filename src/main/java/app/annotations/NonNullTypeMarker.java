/*
 * Declares a runtime annotation for type uses and type parameters. It carries PolyQualifier, which
 * names TypeQualifierMarker as its hierarchy top.
 */
package app.annotations;

import qualifier.PolyQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PolyQualifier({TypeQualifierMarker.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNullTypeMarker {
}
