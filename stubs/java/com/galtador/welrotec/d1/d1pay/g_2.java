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

    /** Prepares the payment side of this device. */
    void b(j_3<Void> callback);

    /** Enrols the card for payments on this device. */
    void d(String cardId, j_3<Void> callback);

    /** The cards of this device by id. */
    void h(j_3<java.util.Map<String, f_2>> callback);

    /** Looks the card up (util.cdcvm2.PaymentService.lookupCard). */
    void i(String cardId, j_3<Void> callback);

    /** The payment token of the selected card. */
    void j(j_3<String> callback);

    /** Adds the card with its authentication method. */
    void m(String cardId, f_2 card, com.galtador.welrotec.d1.card.b_2 method, j_3<Boolean> callback);

    /** The card's name and payments. */
    void p(String cardId, j_3<m_2> callback);

    /** Chooses the payment experience. */
    void a(h_2 experience);
}
