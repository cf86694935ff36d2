package com.galtador.tpcsdk.model;

/**
 * A card model of the card SDK (shrunk name), as a supplier in {@code util.net.callback} hands an array of them on; no
 * built caller reads a member of it (the card SDK's {@code util.cache2.CardDigitizer} and its callbacks, which call
 * its {@code c()}, wait in src/pending/java).
 */
public class n_2 {
}
