/*
 * Declares a_2, a subclass of b_2 whose single constructor passes its string to b_2.
 */
package io.jsonwebtoken.security;

public class a_2 extends b_2 {

    public a_2(String s) {
        super(s);
    }
}
