/*
 * Declares f_2 as a subclass of a_2 that passes its string argument through unchanged.
 */
package io.jsonwebtoken.security;

public class f_2 extends a_2 {

    public f_2(String s) {
        super(s);
    }
}
