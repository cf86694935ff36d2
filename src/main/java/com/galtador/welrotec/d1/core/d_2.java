// The card SDK's wipeable-value interface, written from its callers: something that holds secret material (key
// bytes, an entered code, a request's credentials) and clears it when a() is called.
package com.galtador.welrotec.d1.core;

public interface d_2 {

    /** Clears the secret material held. */
    void a();
}
