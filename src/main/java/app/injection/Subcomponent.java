/*
 * Runtime-retained, documented type annotation marking a subcomponent, with nested builder and
 * factory marker annotations; modules takes an array of classes and defaults to empty.
 */
package app.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Subcomponent {

  @Target(ElementType.TYPE)
  @Retention(RetentionPolicy.RUNTIME)
  @Documented
  @interface SubcomponentBuilder {}

  @Target(ElementType.TYPE)
  @Retention(RetentionPolicy.RUNTIME)
  @Documented
  @interface SubcomponentFactory {}

  Class<?>[] modules() default {};
}
