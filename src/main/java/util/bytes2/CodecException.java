/*
 * Checked exception with an empty constructor and one that passes a message and cause to
 * Exception.
 */
package util.bytes2;

public final class CodecException extends Exception {
    public CodecException() {
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }

}
