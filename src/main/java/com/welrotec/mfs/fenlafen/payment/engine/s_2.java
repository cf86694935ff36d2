package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The card's status in a transaction response's card record (engine.i_2). No file names a constant, so
 * the lookup {@link #a(byte)} finds none.
 */
public enum s_2 {
    ;

    public static s_2 a(byte code) {
        for (s_2 value : values()) {
            if (value.ordinal() == code) {
                return value;
            }
        }
        return null;
    }
}
