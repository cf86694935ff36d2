// Stand-in for the card SDK's wipeable-value interface (com.galtador.welrotec.d1.core.d_2; the SDK is not
// served): something that holds secret material (key bytes, an entered code, a request's credentials) and
// clears it when a() is called.
package com.galtador.welrotec.d1.core;

public interface d_2 {

    /** Clears the secret material held. */
    void a();
}
