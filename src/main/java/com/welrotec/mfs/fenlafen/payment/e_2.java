package com.welrotec.mfs.fenlafen.payment;

import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;

/**
 * Listener of the payment engine's authentication ({@code PaymentEngineState.i}): a verification asked for, with
 * its method and time-out, or an error code. Written from its implementer in util.cdcvm2.PaymentController.
 */
public interface e_2 {

    void a(PaymentEngineState state, AuthenticationMethod method, long timeout);

    void b(int code);
}
