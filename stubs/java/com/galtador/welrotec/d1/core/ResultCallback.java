// Stand-in for the card SDK's result callback (com.galtador.welrotec.d1.core.ResultCallback; the SDK is not
// served): a call's value, or the core exception it failed with.
package com.galtador.welrotec.d1.core;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(CoreException failure);
}
