package exceptions;

/**
 * A public SDK method was called with missing or empty arguments.
 */
public class InvalidParametersException extends IllegalArgumentException {
    public InvalidParametersException() {
        super("Invalid parameters");
    }
}
