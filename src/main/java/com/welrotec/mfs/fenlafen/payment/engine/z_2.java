package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The card's channel in a transaction response's card record (engine.i_2). No file names a constant, so
 * the lookup {@link #a(byte)} finds none.
 */
public enum z_2 {
    ;

    public static z_2 a(byte code) {
        for (z_2 value : values()) {
            if (value.ordinal() == code) {
                return value;
            }
        }
        return null;
    }
}
