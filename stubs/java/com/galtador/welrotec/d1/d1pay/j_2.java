package com.galtador.welrotec.d1.d1pay;

/** Stand-in for the card SDK's device-authentication callback (the card SDK is not served). */
public interface j_2 {
    void onSuccess();

    void onFailed();

    void onError(int code);

    void a(int code, CharSequence detail);
}
