package com.galtador.welrotec.d1.d1pay;

import android.content.Context;

import com.galtador.welrotec.payment.j_2.j_3;

/**
 * Stand-in for the card SDK's contactless-payment service (the card SDK is not served); the
 * client's {@code a0()} gives {@link InMemoryPayService}. g ends the payment side.
 */
public interface g_2 {

    static void g(Context context) {
        InMemoryPayService.INSTANCE.clear();
    }

    /** Replenishes the payment credentials of a card. */
    void c(String cardId, boolean forced, j_2 cvmCallback, j_3<Void> callback);

    /** Selects the card for the next contactless payment. */
    void e(String cardId);

    /** Deletes the card from this device. */
    void f(String cardId, j_3<Void> callback);

    /** Allows or blocks the payment of the selected card. */
    void k(boolean allowed);

    /** Ends the current payment. */
    void l();

    void n(String cardId, j_3<f_2> callback);

    void o(String cardId, j_3<com.galtador.welrotec.d1.card.g_2> callback);

    void q(e_2 listener);
}
