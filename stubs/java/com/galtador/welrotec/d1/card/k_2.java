package com.galtador.welrotec.d1.card;

/**
 * Stand-in for the card SDK's push-service kind (the card SDK is not served): d is Firebase. {@code util.cache2.CardDigitizer}
 * also names b (its Google Pay wallet) and c (Samsung Pay).
 */
public enum k_2 {
    b,
    c,
    d
}
