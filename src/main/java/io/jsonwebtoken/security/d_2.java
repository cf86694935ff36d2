/*
 * Declares d_2 on top of q_2, with constructors that forward a message, or a message and a cause.
 */
package io.jsonwebtoken.security;

import io.jsonwebtoken.q_2;

public class d_2 extends q_2 {
    public d_2(String message) {
        super(message);
    }

    public d_2(String s, Throwable throwable) {
        super(s, throwable);

    }
}
