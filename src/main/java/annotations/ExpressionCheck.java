/*
 * Declares a repeatable, inherited annotation for methods and constructors. It ties the listed
 * expressions to the Placeholder qualifier as a postcondition that depends on the method's boolean
 * result.
 */
package annotations;

import qualifiers.ConditionalPostconditionAnnotation;
import qualifiers.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @see Permissions
 * @see Scope2
 */
@Documented
@ConditionalPostconditionAnnotation(qualifier = Placeholder.class)
@Repeatable(ExpressionCheck.ExpressionCheckContainer.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@InheritedAnnotation
public @interface ExpressionCheck {
	// The expression strings the postcondition covers; there is no default, so every use must list
	// them.
	String[] expression();

	// The return value on which the postcondition depends.
	boolean result();

	// Container Java uses when the annotation is repeated on one member; it copies the outer
	// targets, retention and meta-annotations.
	@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
	@Retention(RetentionPolicy.RUNTIME)
	@ConditionalPostconditionAnnotation(qualifier = Placeholder.class)
	@InheritedAnnotation
	@Documented
	@interface ExpressionCheckContainer {
		ExpressionCheck[] value();
	}
}
