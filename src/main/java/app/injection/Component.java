/*
 * Runtime-retained, documented type annotation marking a component, with nested builder and
 * factory marker annotations; dependencies and modules each take an array of classes and default
 * to empty.
 */
package app.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Component {

  @Target(ElementType.TYPE)
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @interface ComponentBuilder {}

  @Target(ElementType.TYPE)
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @interface ComponentFactory {}

  Class<?>[] dependencies() default {};

  Class<?>[] modules() default {};
}
