package com.galtador.welrotec.d1.card;

/**
 * Stand-in for the card SDK's digital-card state (the card SDK is not served): b active,
 * c suspended, d inactive, e expired, f pending, g deleted.
 */
public enum o_2 {
    b,
    c,
    d,
    e,
    f,
    g
}
