package com.galtador.welrotec.d1.d1pay;

import com.galtador.welrotec.d1.card.o_2;

/** The card SDK's card-state listener, written from its callers. */
public interface e_2 {
    void a(String cardId, o_2 state);
}
