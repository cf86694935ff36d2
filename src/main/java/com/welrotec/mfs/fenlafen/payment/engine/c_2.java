package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The card's category in a transaction response's card record (engine.i_2). No file names a constant, so
 * the lookup {@link #a(byte)} finds none.
 */
public enum c_2 {
    ;

    public static c_2 a(byte code) {
        for (c_2 value : values()) {
            if (value.ordinal() == code) {
                return value;
            }
        }
        return null;
    }
}
