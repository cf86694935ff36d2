package qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation of a type qualifier: the qualifiers it is a direct subtype of (none for a hierarchy's top).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface SubtypeOf {
    Class<? extends java.lang.annotation.Annotation>[] value();
}
