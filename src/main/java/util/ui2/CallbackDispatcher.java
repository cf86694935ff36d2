/*
 * Routes an ApiResult to the waiting parties. dispatchCallbacks posts delivery to a Dispatcher as
 * a task and stores the result in a BlockingHolder; either may be null and is then skipped. The
 * posted task logs a debug message and then calls deliver, while notifyCallback only fills the
 * holder. The log text comes from decodeString, which works on shared CounterLock fields under
 * their lock.
 */
package util.ui2;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import api.ApiResult;
import api.Dispatcher;

import codec.CounterLock;

import util.future.BlockingHolder;

import util.h.xy.logging.SecureLogger;

public final class CallbackDispatcher {
    private static final String className;
    private static int guardState = 1;
    private static int guardIndex = 0;
    private static long keyMask;
    private static char[] keyChars;

    private CallbackDispatcher() {
    }

    public static <T> void dispatchCallbacks(final Dispatcher<T> dispatcher, BlockingHolder<T> blockingHolder, final ApiResult<T> result) {
        int i = guardIndex + 65;
        guardState = i % 128;
        int j = i % 2;
        if (dispatcher != null) {
            // Delivery is posted rather than called directly, so the holder below may receive the
            // result before the dispatcher does.
            dispatcher.post(() -> deliverResult(dispatcher, result));
        }

        if (blockingHolder != null) {
            int i2 = guardIndex + 33;
            guardState = i2 % 128;
            int j2 = i2 % 2;
            // The holder is filled whether or not a dispatcher was given.
            blockingHolder.setValue(result);
        }

    }

    private static void deliverResult(Dispatcher dispatcher, ApiResult result) {
        int i = guardState + 105;
        guardIndex = i % 128;
        int i2 = i % 2;
        SecureLogger.logDebug(
                decodeString(TextUtils.indexOf("", '0', 0) + 5,
                        ViewConfiguration.getPressedStateDuration() >> 16,
                        (char) (13366 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                        .intern(),
                decodeString(8 - ImageFormat.getBitsPerPixel(0),
                        4 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) (58734 + (ViewConfiguration.getTouchSlop() >> 8)))
                        .intern()
        );
        dispatcher.deliver(result);
        int i3 = guardIndex + 7;
        guardState = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Each output char is keyChars[offset + pos] XOR pos*keyMask XOR xor, truncated to a char. The
     * lock guards CounterLock.index, which serves as the shared loop counter.
     */
    private static String decodeString(int length, int offset, char xor) {
        synchronized (CounterLock.lock) {
            char[] buf = new char[length];
            CounterLock.index = 0;
            while (CounterLock.index < length) {
                int pos = CounterLock.index;
                buf[pos] = (char) (keyChars[offset + pos] ^ (pos * keyMask) ^ xor);
                CounterLock.index += 1;
            }
            return new String(buf);
        }
    }

    static void initKeys() {
        keyMask = 4279503513377742786L;
        keyChars = "".toCharArray();
    }

    static {
        initKeys();
        className = CallbackDispatcher.class.getName();
        int i = guardState + 75;
        guardIndex = i % 128;
        int j = i % 2;
    }

    public static <T> void notifyCallback(BlockingHolder<T> holder, ApiResult<T> result) {
        int i = guardState + 17;
        guardIndex = i % 128;
        // A null holder is a no-op, so callers without a waiter can pass null.
        if (holder == null) {
            return;
        }
        holder.setValue(result);
        int i2 = guardIndex + 57;
        guardState = i2 % 128;
        int j = i2 % 2;
    }
}
