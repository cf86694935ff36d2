/*
 * Declares e_2, extending b0_2, with constructors that forward a message, or a message and a
 * cause.
 */
package io.jsonwebtoken.security;

import io.jsonwebtoken.b0_2;

public class e_2 extends b0_2 {

    public e_2(String message) {
        super(message);
    }

    public e_2(String s, Throwable throwable) {
        super(s, throwable);
    }
}
