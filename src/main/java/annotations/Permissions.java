/*
 * Declares a repeatable, inherited precondition annotation for methods and constructors. It
 * requires the listed expressions to carry the Placeholder qualifier.
 */
package annotations;

import qualifiers.InheritedAnnotation;
import qualifiers.PreconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @see ExpressionCheck
 * @see Scope2
 */
@InheritedAnnotation
@PreconditionAnnotation(qualifier = Placeholder.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(Permissions.PermissionsContainer.class)
public @interface Permissions {

    // The expressions the precondition requires; there is no default, so each use must supply
    // them.
    String[] value();

	// Container for repeated uses, mirroring the outer annotation's meta-annotations.
	@InheritedAnnotation
	@PreconditionAnnotation(qualifier = Placeholder.class)
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
	@interface PermissionsContainer {
		Permissions[] value();
	}
}
