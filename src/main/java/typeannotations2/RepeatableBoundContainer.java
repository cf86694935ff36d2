/*
 * Runtime-retained type-use qualifier carrying DefaultQualifierMarker and an empty
 * QualifierDefault, so it names no further default after BoundedType and RepeatableBound.
 */
package typeannotations2;

import qual.DefaultQualifierMarker;
import qual.QualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@QualifierDefault({})
@DefaultQualifierMarker
public @interface RepeatableBoundContainer
{}
