package annotations2;

import qualifiers.BoundKind;
import qualifiers.DefaultQualifierMarker;
import qualifiers.QualifierDefault;
import qualifiers.TargetBounds;
import qualifiers.TypeQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier referenced by MethodRef.
 */
@QualifierDefault({})
@TargetBounds({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@DefaultQualifierMarker
@TypeQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MethodRefList {}
