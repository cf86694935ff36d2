package com.galtador.welrotec.d1.d1pay;

/**
 * Stand-in for the card SDK's contactless-payment manager (the card SDK is not served): holds the
 * payment listener, the payment-window timeout and the unlock prompt texts.
 */
public final class d_2 implements com.galtador.welrotec.payment.f_2 {

    private static final d_2 INSTANCE = new d_2();

    private c_2 listener;
    private int timeoutSeconds;
    private String[] prompts = new String[0];

    private d_2() {
    }

    public static d_2 c() {
        return INSTANCE;
    }

    public synchronized c_2 d() {
        return listener;
    }

    /** Listener for the log-in (provisioning) flow. */
    public synchronized void e(c_2 newListener) {
        listener = newListener;
    }

    /** Listener for the payment flow. */
    public synchronized void h(c_2 newListener) {
        listener = newListener;
    }

    public synchronized void g(int seconds) {
        timeoutSeconds = seconds;
    }

    public synchronized void n(String title, String subtitle, String description, String negativeButton) {
        prompts = new String[] {title, subtitle, description, negativeButton};
    }

    public synchronized int timeoutSeconds() {
        return timeoutSeconds;
    }

    public synchronized String[] prompts() {
        return prompts.clone();
    }

    synchronized void release(c_2 released) {
        if (listener == released) {
            listener = null;
        }
    }
}
