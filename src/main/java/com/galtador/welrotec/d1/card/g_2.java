package com.galtador.welrotec.d1.card;

/**
 * The card SDK's digitization state of a card on this device, written from its callers: a digitized, b not digitized, c digitization pending, d digitized but not active.
 */
public enum g_2 {
    a,
    b,
    c,
    d
}
