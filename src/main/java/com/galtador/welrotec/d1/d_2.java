package com.galtador.welrotec.d1;

import android.app.Activity;

import com.galtador.welrotec.d1.card.k_2;
import com.galtador.welrotec.payment.CardTask;

import request.RequestParams;

/**
 * The card SDK's log-in task factory, written from its caller ({@code D1Manager.startProvisioning}, which hands
 * the tasks to {@code CardManager.execute}, where a secure or legacy task is read as a {@link RequestParams}):
 * the consumer is a secure task for that id (CardManager stores the issuer's key under it), the push service a
 * legacy task with the activity and the provider (CardManager starts that provider).
 */
public final class d_2 {

    private d_2() {
    }

    public static CardTask c(String consumerId) {
        return new RequestParams(CardTask.Type.SECURE, consumerId, null, null, null, null);
    }

    public static CardTask a(Activity activity, k_2 pushService, Object extras) {
        return new RequestParams(CardTask.Type.LEGACY, null, null, null, activity, pushService);
    }
}
