package com.welrotec.mfs.fenlafen.exception;

/**
 * A failed SDK operation (an APDU that cannot be processed, a key that cannot be loaded, a refused
 * key exchange), with the message its thrower gives.
 */
public class c_2 extends Exception {

    public c_2(String message) {
        super(message);
    }

    /** The failure's code: none is given with the message, so 0. */
    public int a() {
        return 0;
    }
}
