package exceptions;

/**
 * No handler could take a business request; see {@link HandlerError}.
 */
public class HandlerException extends Exception {
    public HandlerException(HandlerError error) {
        super(error.getMessage());
    }
}
