package exception;

/**
 * A constraint is malformed or a value breaks it.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
