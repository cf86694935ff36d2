/*
 * Keeps a static mode byte and an enabled flag, and passes read-timeout, connect-timeout and retry
 * settings straight on to TimeoutConfig. Each public setter delegates to a private helper, so all
 * state lives in static fields shared by every caller. getMode, applyMode and setEnabled first log
 * a debug pair built by decrypt, which turns a slice of the static char table into text while
 * holding SharedState.lock. The static initializer fills table before TAG is assigned, so decrypt
 * can be used by any static method after class loading.
 */
package com.welrotec.mfs.fenlafen.payment;

import cc.SharedState;
import util.payment.flow.TimeoutConfig;
import util.h.xy.logging.SecureLogger;

public final class PaymentControl {
    /**
     * Source characters for decrypt; assigned by initTable during static initialization.
     */
    private static char[] table;
    private static final String TAG;
    /**
     * Only 0 or 1 is ever written, by updateMode.
     */
    private static byte mode = 0;
    private static boolean enabled = false;

    static {
        initTable();
        TAG = PaymentControl.class.getName();
    }

    @Deprecated
    public static byte getMode() {
        // Both strings are built and interned before logDebug runs, whatever logDebug then does
        // with them.
        SecureLogger.logDebug(decrypt(true, new int[]{}, "").intern(),
                decrypt(true, new int[]{}, "").intern());
        return readMode();
    }

    @Deprecated
    public static void applyMode(boolean isAdd) {
        SecureLogger.logDebug(decrypt(true, new int[]{}, "").intern(),
                decrypt(true, new int[]{}, "").intern());
        updateMode(isAdd);
    }

    public static void setEnabled(boolean isEnabled) {
        SecureLogger.logDebug(decrypt(true, new int[]{}, "").intern(),
                decrypt(false, new int[]{}, "").intern());
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Despite its name this sets the read timeout, while setDuration below sets the connect
     * timeout and configure sets the retry count.
     */
    public static void setTimeout(long seconds) {
        applyTimeout(seconds);
    }

    public static void configure(int retries) {
        applyLimit(retries);
    }

    public static void setDuration(long seconds) {
        applyDuration(seconds);
    }

    /**
     * Package-private and reassigns table, so a later call replaces the characters every following
     * decrypt reads.
     */
    static void initTable() {
        table = new char[]{};
    }

    /**
     * true gives mode 1 and false gives mode 0.
     */
    private static void updateMode(boolean isAdd) {
        if (!isAdd) {
            mode = 0;
        } else {
            mode = 1;
        }
    }

    private static byte readMode() {
        return mode;
    }

    private static void applyTimeout(long seconds) {
        TimeoutConfig.setReadTimeout(seconds);
    }

    private static void applyDuration(long seconds) {
        TimeoutConfig.setConnectTimeout(seconds);
    }

    private static void applyLimit(int retries) {
        TimeoutConfig.setRetries(retries);
    }

    // Decodes a slice of the obfuscated character table described by spec (offset, length, shift, rotation).
    private static String decrypt(boolean reverse, int[] spec, String bits) {
        try {
            // A null bits argument yields null here, which skips the bit pass below.
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String result;
            // The loop index lives in the shared static SharedState.counter, so holding
            // SharedState.lock keeps concurrent decrypt calls from overwriting each other's
            // position.
            synchronized (SharedState.lock) {
                // spec needs at least four entries (offset, length, shift, rotation), and offset
                // plus length must fit inside table for the copy to succeed.
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                // Each output char is twice the input char plus its bit, minus the previous output
                // char; for chars {3,5} and bits {1,0} this gives 6+1-0=7, then 10-7=3. bitBytes
                // needs at least length entries.
                if (bitBytes != null) {
                    char[] decoded = new char[length];
                    SharedState.counter = 0;
                    char previous = '\0';
                    while (true) {
                        int index = SharedState.counter;
                        if (index >= length) {
                            break;
                        }
                        if (bitBytes[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        SharedState.counter = index;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places, e.g. length 5, rotation 2 turns "abcde" into
                // "cdeab"; rotation must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // The steps run in a fixed order (bit pass, rotation, reversal, shift), and
                // changing that order changes the result.
                if (reverse) {
                    char[] reversed = new char[length];
                    SharedState.counter = 0;
                    while (true) {
                        int index = SharedState.counter;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        SharedState.counter = index;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    SharedState.counter = 0;
                    while (true) {
                        int index = SharedState.counter;
                        if (index >= length) {
                            break;
                        }
                        // spec[2] is the same value as shift; compound subtraction narrows to
                        // char, so results wrap modulo 65536.
                        chars[index] -= spec[2];
                        index++;
                        SharedState.counter = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PaymentControl() {
    }

    /**
     * The cast to T is erased, so the original throwable is thrown without being declared; the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
