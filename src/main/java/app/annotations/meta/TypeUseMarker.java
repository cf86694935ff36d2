/*
 * Marker annotation for type uses and type parameters that itself carries the qualifier
 * meta-annotations; with source retention it is dropped after compilation, so only compile-time
 * tools can see it.
 */
package app.annotations.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import qualifiers.DefaultQualifierMarker;
import qualifiers.QualifierDefault;
import qualifiers.QualifierMarker;

@QualifierDefault({})
@DefaultQualifierMarker
@QualifierMarker
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface TypeUseMarker {
}
