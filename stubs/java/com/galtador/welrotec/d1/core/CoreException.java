// Stand-in for the card SDK's core exception (com.galtador.welrotec.d1.core.CoreException; the SDK is not
// served): a failure of the SDK's storage or set-up, wrapping its cause.
package com.galtador.welrotec.d1.core;

public class CoreException extends Exception {

    public CoreException(Throwable cause) {
        super(cause);
    }

    /** The exception for this cause. */
    public static CoreException wrap(Throwable cause) {
        return new CoreException(cause);
    }
}
