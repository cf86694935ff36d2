package com.galtador.welrotec.d1.d1pay;

import com.galtador.welrotec.d1.card.n_2;
import com.galtador.welrotec.d1.card.o_2;

/**
 * The card SDK's contactless card on this device, written from its callers: its
 * state and how many payment credentials it still holds.
 */
public class f_2 {
    /** At or below this many credentials the card needs a replenishment. */
    public static final int REPLENISH_THRESHOLD = 1;

    private final String cardId;
    private o_2 state;
    private final n_2 scheme;
    private final String last4;
    private final String expiry;
    int credentials;

    public f_2(String cardId, o_2 state, n_2 scheme, String last4, String expiry, int credentials) {
        this.cardId = cardId;
        this.state = state;
        this.scheme = scheme;
        this.last4 = last4;
        this.expiry = expiry;
        this.credentials = credentials;
    }

    void setState(o_2 state) {
        this.state = state;
    }

    public String a() {
        return cardId;
    }

    public n_2 b() {
        return scheme;
    }

    public String d() {
        return expiry;
    }

    public String h() {
        return last4;
    }

    public o_2 getState() {
        return state;
    }

    /** True when the card needs new payment credentials. */
    public Boolean g() {
        return credentials <= REPLENISH_THRESHOLD;
    }
}
