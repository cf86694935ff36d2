package annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Some Retention RUNTIME marker.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarkerTwo {
}
