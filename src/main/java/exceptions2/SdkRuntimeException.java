/*
 * Unchecked base exception that can be built from a message alone or from a message plus a cause,
 * passed on unchanged to RuntimeException.
 */
package exceptions2;

public class SdkRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1766809092643213191L;

    public SdkRuntimeException(String errorMessage) {
        super(errorMessage);
    }

    public SdkRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
