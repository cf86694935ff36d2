package com.galtador.welrotec.d1.card;

import android.app.Activity;

import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.payment.CardManager;

/**
 * The card SDK's wallet-provisioning interface, written from its callers, with the calls that
 * {@code util.cache2.CardService} answers: connect ({@code a}), disconnect ({@code m}), push a card to a wallet
 * ({@code b}), a card's wallet status ({@code c}) and digitize it ({@code d}).
 */
public interface i_2 {

    void a() throws e_2;

    void m() throws e_2;

    void b(String cardId, k_2 walletProvider, Activity activity, CardManager.ResultCallback<Object> callback);

    void c(String cardId, k_2 walletProvider, CardManager.ResultCallback<g_2> callback);

    void d(String cardId, k_2 walletProvider, CardManager.ResultCallback<Void> callback);
}
