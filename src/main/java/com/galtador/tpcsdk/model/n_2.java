package com.galtador.tpcsdk.model;

/**
 * A card model of the card SDK (shrunk name), as a supplier in {@code util.net.callback} hands an array of them on; its status is read by
 * {@code util.device.TokenListCallback} (the card SDK's {@code util.cache2.CardDigitizer} and its callbacks, which call
 * its {@code c()}, wait in src/pending/java).
 */
public class n_2 {

    private String status;

    /** The token's status, which {@code util.device.TokenListCallback} matches; nothing in the tree sets it. */
    public String e() {
        return status;
    }
}
