package com.galtador.welrotec.d1.d1pay;

/**
 * The card SDK's contactless-payment listener, written from its callers. The
 * SDK calls d when the card is ready to pay, a when the user must unlock the device, e when the
 * payment ended, f/b on failure and g when the reader moved away. p keeps the payment-window
 * callback; r asks for a device unlock; k releases the listener.
 */
public abstract class c_2 extends util.cdcvm2.EventHandlerBase {

    private k_2 window;
    private a_2 pendingUnlock;

    public abstract void a(o_2 method);

    public abstract void b(com.galtador.welrotec.payment.e_2 exception);

    public abstract void d();

    public abstract void e();

    public abstract void f(com.galtador.welrotec.payment.e_2 exception, int retryLeft);

    public abstract void g();

    public void p(k_2 callback) {
        window = callback;
    }

    /** Keeps the unlock request (no file shows the prompt that would answer it). */
    public void r(a_2 request) {
        pendingUnlock = request;
    }

    public void k() {
        window = null;
        pendingUnlock = null;
        d_2.c().release(this);
    }
}
