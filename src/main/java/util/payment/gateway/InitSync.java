package util.payment.gateway;

import java.util.concurrent.CountDownLatch;

/**
 * The SDK start's shared latch: released once the native library's start has taken, or failed to take, the
 * configuration ({@code util.crypto.jna.PromptDialog.InitTask}), so that waiting threads can go on. Written from that caller.
 */
public final class InitSync {

    private InitSync() {
    }

    public static final class InitLatch {
        private static final CountDownLatch LATCH = new CountDownLatch(1);

        private InitLatch() {
        }

        public static CountDownLatch getLatch() {
            return LATCH;
        }
    }
}
