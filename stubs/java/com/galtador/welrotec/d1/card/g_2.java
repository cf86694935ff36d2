package com.galtador.welrotec.d1.card;

/**
 * Stand-in for the card SDK's digitization state of a card on this device (the card SDK is not
 * served): a digitized, b not digitized, c digitization pending, d digitized but not active.
 */
public enum g_2 {
    a,
    b,
    c,
    d
}
