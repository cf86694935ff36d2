package validator;

import java.lang.annotation.Annotation;

import exception.ValidationException;

/**
 * Checks one field's value against the constraint annotation found on that field.
 *
 * @param <A> the constraint annotation
 * @param <T> the type of the field's value
 */
public interface Validator<A extends Annotation, T> {

    /** Reads the constraint of the named field before any value is checked. */
    void initialize(String fieldName, A constraint) throws ValidationException;

    boolean isValid(T value);

    /** The message describing a failed check. */
    String getMessage();
}
