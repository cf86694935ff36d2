package com.galtador.welrotec.d1.d1pay;

/**
 * The card SDK's contactless-payment manager, written from its callers: holds the payment listener, the
 * payment-window timeout and the unlock prompt texts. It is the remote task {@code D1Manager} hands to
 * {@code CardManager.execute} with the log-in tasks, which {@code util.cdcvm2.CdcvmManager} reads as a
 * {@code TransactionConfig} (the first commit casts {@code d_2.c()} to one).
 */
public final class d_2 extends com.welrotec.mfs.fenlafen.payment.TransactionConfig
        implements com.galtador.welrotec.payment.CardTask {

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

    @Override
    public Type getType() {
        return Type.REMOTE;
    }

    synchronized void release(c_2 released) {
        if (listener == released) {
            listener = null;
        }
    }
}
