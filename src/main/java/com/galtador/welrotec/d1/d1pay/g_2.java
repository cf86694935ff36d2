package com.galtador.welrotec.d1.d1pay;

import android.content.Context;

import com.galtador.welrotec.payment.CardManager.ResultCallback;

/**
 * The card SDK's contactless-payment service, written from its callers; {@code util.cdcvm2.PaymentService}
 * implements it and {@code CardManager.getPaymentService()} gives one. g ends the payment side.
 */
public interface g_2 {

    /** Ends the payment side (no file shows what the SDK keeps for it, so there is nothing to end). */
    static void g(Context context) {
    }

    /** Replenishes the payment credentials of a card. */
    void c(String cardId, boolean forced, j_2 cvmCallback, ResultCallback<Void> callback);

    /** Selects the card for the next contactless payment. */
    void e(String cardId);

    /** Deletes the card from this device. */
    void f(String cardId, ResultCallback<Void> callback);

    /** Allows or blocks the payment of the selected card. */
    void k(boolean allowed);

    /** Ends the current payment. */
    void l();

    void n(String cardId, ResultCallback<f_2> callback);

    void o(String cardId, ResultCallback<com.galtador.welrotec.d1.card.g_2> callback);

    void q(e_2 listener);

    /** Prepares the payment side of this device. */
    void b(ResultCallback<Void> callback);

    /** Enrols the card for payments on this device. */
    void d(String cardId, ResultCallback<Void> callback);

    /** The cards of this device by id. */
    void h(ResultCallback<java.util.Map<String, f_2>> callback);

    /** Looks the card up (util.cdcvm2.PaymentService.lookupCard). */
    void i(String cardId, ResultCallback<Void> callback);

    /** The payment token of the selected card. */
    void j(ResultCallback<String> callback);

    /** Adds the card with its authentication method. */
    void m(String cardId, f_2 card, com.galtador.welrotec.d1.card.b_2 method, ResultCallback<Boolean> callback);

    /** The card's name and payments. */
    void p(String cardId, ResultCallback<m_2> callback);

    /** Chooses the payment experience. */
    void a(h_2 experience);
}
