package io.jsonwebtoken;

/**
 * A token library error that keeps its message and cause as q_2 does.
 */
public class b0_2 extends q_2 {
    public b0_2(String message) {
        super(message);
    }

    public b0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
