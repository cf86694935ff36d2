package com.galtador.welrotec.d1.card;

/** Stand-in for the card SDK's card scheme (the card SDK is not served). */
public enum n_2 {
    a,
    b,
    c,
    d;

    /** The scheme of that name, or null for none. */
    public static n_2 c(String name) {
        for (n_2 scheme : values()) {
            if (scheme.name().equals(name)) {
                return scheme;
            }
        }
        return null;
    }
}
