package com.galtador.welrotec.d1.card;

/** The card SDK's card scheme, written from its callers. */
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
