// The card SDK's asynchronous result callback, written from its callers: a call's outcome is either a value
// (onSuccess) or the SDK's error (a).
package com.galtador.welrotec.d1.core;

public interface a_2<T> {

    /** The call failed with the SDK's error. */
    void a(b_2 error);

    /** The call succeeded with this value. */
    void onSuccess(T result);
}
