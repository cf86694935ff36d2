package com.galtador.welrotec.d1.card;

/**
 * The card SDK's push-service kind, written from its callers: d is Firebase. {@code util.cache2.CardDigitizer}
 * also names b (its Google Pay wallet) and c (Samsung Pay).
 */
public enum k_2 {
    b,
    c,
    d
}
