// The card SDK's core error, written from its callers: an exception carrying the SDK's error code.
package com.galtador.welrotec.d1.core;

public class b_2 extends Exception {

    /** The SDK's error codes (the app names these five). */
    public enum a_2 {
        i,
        j,
        k,
        l,
        m;

        /** The code's number: its place, as no file gives the SDK's numbers. */
        public int c() {
            return ordinal();
        }
    }

    private final a_2 code;

    public b_2(a_2 code) {
        super(code.name());
        this.code = code;
    }

    /** The error for a failure of the app's own code (an error result, a failed request); it has no SDK code. */
    private b_2(Exception cause) {
        super(cause.getMessage(), cause);
        this.code = null;
    }

    /** The SDK's code of this error, or null for a failure of the app's own code. */
    public a_2 f() {
        return code;
    }

    /** The error for a failure of the app's own code. */
    public static b_2 d(Exception cause) {
        return new b_2(cause);
    }

    /** The error for this code. */
    public static b_2 h(a_2 code) {
        return new b_2(code);
    }

    /** An error with no code of its own, wrapping its cause (the SDK's {@link CoreException}). */
    protected b_2(Throwable cause) {
        super(cause);
        this.code = null;
    }
}
