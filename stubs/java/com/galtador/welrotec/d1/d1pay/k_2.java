package com.galtador.welrotec.d1.d1pay;

/**
 * Stand-in for the card SDK's payment-window callback (the card SDK is not served): b gives the
 * seconds left, a tells that the window closed.
 */
public interface k_2 {
    void b(int remaining);

    void a();
}
