package util.sdk.core.service;

import com.welrotec.mfs.fenlafen.payment.chverification.b_2;

/**
 * Runs a step of a cardholder verification with the session's parameters
 * (util.h.xy.auth.ChVerifier). No file shows a step's work, so a step gives no result: the answer
 * is not successful and holds nothing.
 */
public final class StepExecutor {

    public b_2<Object> execute(Object step, Object parameters) {
        return new b_2<Object>() {
            @Override
            public String a() {
                return null;
            }

            @Override
            public Object getResult() {
                return null;
            }

            @Override
            public boolean isSuccessful() {
                return false;
            }
        };
    }
}
