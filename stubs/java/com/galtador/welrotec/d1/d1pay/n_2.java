package com.galtador.welrotec.d1.d1pay;

/**
 * Stand-in for the card SDK's payment record (the card SDK is not served), as a card's list holds it.
 */
public interface n_2 {
}
