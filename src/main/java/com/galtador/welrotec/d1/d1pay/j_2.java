package com.galtador.welrotec.d1.d1pay;

/** The card SDK's device-authentication callback, written from its callers. */
public interface j_2 {
    void onSuccess();

    void onFailed();

    void onError(int code);

    void a(int code, CharSequence detail);
}
