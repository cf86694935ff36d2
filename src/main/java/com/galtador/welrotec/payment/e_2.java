package com.galtador.welrotec.payment;

/**
 * The card SDK's failure type, written from its callers: an exception with a
 * message, or with one of the SDK's error kinds and its cause (the code of the error it comes from is not kept: no
 * caller reads it).
 */
public class e_2 extends Exception {

    /** The SDK's error kinds (the constants the app names; no file shows their numbers). */
    public enum a_2 {
        B, C, C1, C2, D, E, F, K0, K1, K2, g, i, i6, j6, k, k0, k1, p, q, r, s, t, u, v, v1, v2, w, x, y, z,
        INVALID_ARGUMENT, INTERNAL_ERROR, SEND_FAILURE;

        /** The kind's code: its place in this list. */
        public int c() {
            return ordinal();
        }

        /** The kind's description: its name. */
        public String d() {
            return name();
        }
    }

    private final a_2 kind;

    public e_2(String message) {
        super(message);
        this.kind = null;
    }

    public e_2(a_2 kind) {
        this(kind, null, -1);
    }

    public e_2(a_2 kind, Throwable cause) {
        this(kind, cause, -1);
    }

    public e_2(a_2 kind, Throwable cause, int code) {
        super(kind.name(), cause);
        this.kind = kind;
    }

    /** The error kind; null for a failure made with a message only. */
    public a_2 b() {
        return kind;
    }
}
