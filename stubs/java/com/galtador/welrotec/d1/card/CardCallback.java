package com.galtador.welrotec.d1.card;

/**
 * Stand-in for the card SDK's card callback (the card SDK is not served); NONE is the reader
 * bound to no callback, which {@code ReaderFactory} then asks a tag for.
 */
public interface CardCallback {
    CardCallback NONE = new CardCallback() {
    };
}
