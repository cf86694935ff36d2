package com.galtador.welrotec.d1.card;

/** The card SDK's wallet data-change listener, written from its callers. */
public interface e_2 {

    void onDataChanged();
}
