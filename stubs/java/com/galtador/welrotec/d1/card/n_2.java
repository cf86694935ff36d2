package com.galtador.welrotec.d1.card;

/** Stand-in for the card SDK's card scheme (the card SDK is not served). */
public enum n_2 {
    a,
    b,
    c,
    d
}
