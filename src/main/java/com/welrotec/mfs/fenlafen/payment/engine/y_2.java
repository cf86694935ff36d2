package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The kind of a transaction that the card answered (engine.j_2.m()): the constants its callers name,
 * each with its EMV transaction type code (tag 9C); a transit payment has none and is told by the
 * response itself (util.h.xy.auth.TransactionResponse).
 */
public enum y_2 {
    PURCHASE((byte) 0x00),
    CASH((byte) 0x01),
    PURCHASE_WITH_CASHBACK((byte) 0x09),
    REFUND((byte) 0x20),
    TRANSIT(null);

    private final Byte code;

    y_2(Byte code) {
        this.code = code;
    }

    /** The kind with the given code, or null for a code none has. */
    public static y_2 a(byte code) {
        for (y_2 kind : values()) {
            if (kind.code != null && kind.code == code) {
                return kind;
            }
        }
        return null;
    }
}
