package com.galtador.welrotec.d1.card;

/**
 * The card SDK's digital-card state, written from its callers: b active,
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
