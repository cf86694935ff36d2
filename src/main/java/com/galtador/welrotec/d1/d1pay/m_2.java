package com.galtador.welrotec.d1.d1pay;

import java.util.List;

/**
 * The card SDK's card and its payments, written from its callers: a gives the card's name,
 * b its payment records.
 */
public interface m_2 {
    String a();

    List<n_2> b();
}
