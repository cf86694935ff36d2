package io.jsonwebtoken;

/**
 * The base of the token library's errors: an unchecked exception with a message and an optional
 * cause.
 */
public class q_2 extends RuntimeException {
    public q_2(String message) {
        super(message);
    }

    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
