package com.galtador.welrotec.d1.card;

/**
 * The card SDK's card callback, written from its callers; NONE is the reader
 * bound to no callback, which {@code ReaderFactory} then asks a tag for.
 */
public interface CardCallback {
    CardCallback NONE = new CardCallback() {
    };
}
