/*
 * Final checked exception that only passes a message and cause to Exception.
 */
package exceptions2;

public final class CheckedWrapperException extends Exception {

    public CheckedWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
