package com.galtador.welrotec.d1.card;

/** Stand-in for the card SDK's wallet data-change listener (the card SDK is not served). */
public interface e_2 {

    void onDataChanged();
}
