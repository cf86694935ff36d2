package listener;

import util.payment.SecureChannel;

/**
 * Told when a card's activation can go on ({@code util.enrollment2.SecureWalletTask}), with the secure channel to
 * enter the activation code on; the task's progress is stopped through it. Written from its callers.
 */
public interface ActivationListener extends ProgressListener {
    void onReady(SecureChannel channel);
}
