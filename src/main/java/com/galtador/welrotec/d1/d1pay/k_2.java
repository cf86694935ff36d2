package com.galtador.welrotec.d1.d1pay;

/**
 * The card SDK's payment-window callback, written from its callers: b gives the
 * seconds left, a tells that the window closed.
 */
public interface k_2 {
    void b(int remaining);

    void a();
}
