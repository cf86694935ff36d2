package com.galtador.welrotec.d1;

import android.content.Context;

import com.galtador.welrotec.d1.card.k_2;
import com.galtador.welrotec.payment.f_2;

/**
 * Stand-in for the card SDK's log-in parameter factory (the card SDK is not served): a consumer
 * parameter and a push-service parameter.
 */
public final class d_2 {

    private d_2() {
    }

    public static f_2 c(String consumerId) {
        return new Consumer(consumerId);
    }

    public static f_2 a(Context context, k_2 pushService, Object extras) {
        return new Push(context.getApplicationContext(), pushService);
    }

    public static final class Consumer implements f_2 {
        public final String consumerId;

        Consumer(String consumerId) {
            this.consumerId = consumerId;
        }
    }

    public static final class Push implements f_2 {
        public final Context context;
        public final k_2 service;

        Push(Context context, k_2 service) {
            this.context = context;
            this.service = service;
        }
    }
}
