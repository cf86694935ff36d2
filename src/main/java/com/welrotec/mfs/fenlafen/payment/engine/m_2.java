package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The outcome of a transaction as the card's response states it (engine.j_2.g()): the constants its
 * caller (util.h.xy.auth.TransactionResponse) names. No file shows the status byte of each, so a
 * constant's code {@link #a()} is its position.
 */
public enum m_2 {
    AUTHORIZE_ONLINE,
    AUTHENTICATE_OFFLINE,
    WALLET_ACTION_REQUIRED,
    DECLINE_BY_TERMINAL,
    DECLINE_BY_CARD,
    UNKNOWN;

    public byte a() {
        return (byte) ordinal();
    }
}
