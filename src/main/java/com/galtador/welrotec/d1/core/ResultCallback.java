// The card SDK's result callback, written from its callers: a call's value, or the core exception it failed with.
package com.galtador.welrotec.d1.core;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(CoreException failure);
}
