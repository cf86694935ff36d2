// The card SDK's core exception, written from its callers: a failure of the SDK's storage or set-up, wrapping its
// cause; one of the SDK's core errors (b_2), as the app catches it.
package com.galtador.welrotec.d1.core;

public class CoreException extends b_2 {

    public CoreException(Throwable cause) {
        super(cause);
    }

    /** The exception for this cause. */
    public static CoreException wrap(Throwable cause) {
        return new CoreException(cause);
    }
}
