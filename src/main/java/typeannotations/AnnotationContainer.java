package typeannotations;

import i9.f0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier holding a list of {@link QualifierValue}s; declared as a subtype of
 * {@link TypeQualifierMarker}.
 */
@Documented
@f0_2(TypeQualifierMarker.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface AnnotationContainer {

    /**
     * Ordered list of {@link QualifierValue}s
     *
     * @return list of values
     */
    QualifierValue[] value();
}
