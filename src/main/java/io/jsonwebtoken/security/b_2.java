/*
 * Declares b_2, extending d_2, with one constructor that forwards the message string.
 */
package io.jsonwebtoken.security;

public class b_2 extends d_2 {
    public b_2(String message) {
        super(message);
    }
}
