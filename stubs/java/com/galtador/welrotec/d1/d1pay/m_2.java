package com.galtador.welrotec.d1.d1pay;

import java.util.List;

/**
 * Stand-in for the card SDK's card and its payments (the card SDK is not served): a gives the card's name,
 * b its payment records.
 */
public interface m_2 {
    String a();

    List<n_2> b();
}
