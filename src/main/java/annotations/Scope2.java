/*
 * Declares a postcondition annotation for methods and constructors that ties the listed
 * expressions to Placeholder; unlike ExpressionCheck, it is neither repeatable nor inherited.
 */
package annotations;

import qualifiers.PostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PostconditionAnnotation(qualifier = Placeholder.class)
public @interface Scope2 {
    String[] value();
}
