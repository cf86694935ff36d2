package com.galtador.tpcsdk.model;

/**
 * A card's art asset (shrunk name), as a wallet client's {@code tokenization.SessionInfo} hands a list of them to
 * its callback; no built caller reads a member of it (the card SDK's {@code util.cache2.CardDigitizer}, which
 * reads its format, data and size, waits in src/pending/java).
 */
public class j_2 {
}
