package com.galtador.welrotec.d1.d1pay;

import com.galtador.welrotec.d1.card.o_2;

/** Stand-in for the card SDK's card-state listener (the card SDK is not served). */
public interface e_2 {
    void a(String cardId, o_2 state);
}
