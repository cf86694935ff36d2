/*
 * Keeps process-wide network settings in unsynchronized static fields shared by every caller. The
 * setters for the connection timeout and for retries reject out-of-range values with
 * IllegalArgumentException, while setReadTimeout and setAttempts store any value. Both setRetries
 * and syncAttempts copy retries into attempts, so a caller can count attempts down through
 * setAttempts and restore the full count later.
 */
package util.payment.flow;

import common.SharedState;

/**
 * Timeout configuration: connection timeout, read timeout, number of retries and the remaining number of attempts.
 */
public class TimeoutConfig {

    /**
     * Source characters for decodeString, filled by initCharTable in the static initializer.
     */
    private static char[] charTable;

    // obfuscation counters
    private static int counter = 1;

    private static final String packageName = TimeoutConfig.class.getName();

    /**
     * Both retries and attempts start at 0, so no attempts remain until setRetries runs.
     */
    private static int retries = 0;
    private static int attempts = 0;

    /**
     * Defaults are in milliseconds; 2000 lies inside the 500 to 10000 range that setConnectTimeout
     * accepts.
     */
    private static long connectTimeout = 2000L;
    private static long readTimeout = 5000L;

    private static int index;

    static {
        // The table must exist before decodeString runs, so it is built first in the static block.
        TimeoutConfig.initCharTable();
        int f = counter + 99;
        index = f % 128;
        if (f % 2 != 0) {
            throw null;
        }
    }

    // Rebuilds an obfuscated string from the character table
    private static String decodeString(boolean reverse, int[] params, String mask) {
        // Builds a string by copying length characters from charTable starting at offset. It then
        // applies up to four steps in a fixed order: mask mixing, left rotation, reversal, and
        // subtracting shift from each character. params holds offset, length, shift and rotation
        // in that order. The build runs under SharedState.lock because the loop index is the
        // shared SharedState.cursor field, which PrefsStore.decodeString also writes.
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (SharedState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = TimeoutConfig.charTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] mixed = new char[length];
                    SharedState.cursor = 0;
                    char previous = '\0';
                    while (true) {
                        int pos = SharedState.cursor;
                        if (pos >= length) {
                            break;
                        }
                        // Each output char is twice the source char minus the previous output
                        // char, plus one where the mask byte is 1. For example, chars 5 and 7 with
                        // mask bytes 1 and 0 give 11, then 14 - 11 = 3.
                        if (maskBytes[pos] == 1) {
                            mixed[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                        } else {
                            mixed[pos] = (char) ((chars[pos] << 1) - previous);
                        }
                        previous = mixed[pos];
                        pos++;
                        SharedState.cursor = pos;
                    }
                    chars = mixed;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Moves the first rotation chars to the end; for example, "abcde" with
                    // rotation 2 becomes "cdeab".
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SharedState.cursor = 0;
                    while (true) {
                        int pos = SharedState.cursor;
                        if (pos >= length) {
                            break;
                        }
                        reversed[pos] = chars[length - pos - 1];
                        pos++;
                        SharedState.cursor = pos;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    SharedState.cursor = 0;
                    while (true) {
                        int pos = SharedState.cursor;
                        if (pos >= length) {
                            break;
                        }
                        // Subtracts params[2], which is the same value as shift. Chars are
                        // unsigned 16-bit, so a value below shift wraps around instead of going
                        // negative.
                        chars[pos] -= params[2];
                        pos++;
                        SharedState.cursor = pos;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows the caught throwable as it is, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets connection timeout
     *
     * @param timeout in milliseconds, from 500 to 10000
     */
    public static void setConnectTimeout(long timeout) {
        int f = counter;
        int f_1 = f + 39;
        index = f_1 % 128;
        if (f_1 % 2 == 0) {
            // The bounds are inclusive: 500 and 10000 are stored, while 499 or 10001 throw and
            // keep the previous value.
            if (timeout > 10000L || timeout < 500L)
                throw new IllegalArgumentException(decodeString(false, new int[]{}, "").intern());

            connectTimeout = timeout;
            f += 75;
            index = f % 128;
            int f_2 = f % 2;
            return;
        }
        throw null;
    }/**
     * Sets read timeout
     *
     * @param timeout in milliseconds
     */
    public static void setReadTimeout(long timeout) {
        int i = counter + 61;
        index = i % 128;
        int i_1 = i % 2;
        // There is no range check here, so zero or negative values are stored as given.
        readTimeout = timeout;
    }/**
     * Sets retries and resets the remaining attempts to the same value
     *
     * @param retries number of retries, from 0 to 10
     */
    public static void setRetries(int retries) {
        int f = counter;
        int f_1 = f + 21;
        index = f_1 % 128;
        int f_2 = f_1 % 2;

        // The range is 0 to 10 inclusive; an out-of-range value throws before either field
        // changes.
        if (retries > 10 || retries < 0)
            throw new IllegalArgumentException(decodeString(false, new int[]{}, "").intern());

        TimeoutConfig.retries = retries;
        // Resetting attempts along with retries means setRetries(3) leaves 3 attempts remaining,
        // even if earlier attempts were used up.
        attempts = retries;

        f += 69;
        index = f % 128;
        if (f % 2 == 0) {
            return;
        }
        throw null;
    }/**
     * Gets the connection timeout
     *
     * @return in milliseconds
     */
    public static long getConnectTimeout() {
        int i = counter;
        int i2 = i + 17;
        index = i2 % 128;
        int i3 = i2 % 2;
        long result = connectTimeout;
        int i4 = i + 71;
        index = i4 % 128;
        int i5 = i4 % 2;
        return result;
    }/**
     * Gets the read timeout
     *
     * @return in milliseconds
     */
    public static long getReadTimeout() {
        int f = index + 17;
        int f_1 = counter = f % 128;
        int f_2 = f % 2;
        long result = readTimeout;
        int f_3 = f_1 + 43;
        index = f_3 % 128;
        int f_4 = f_3 % 2;
        return result;
    }/**
     * Get retries
     *
     * @return number of retries
     */
    public static int getRetries() {
        int f = counter;
        int f_1 = f + 115;
        index = f_1 % 128;
        int f_2 = f_1 % 2;
        int result = retries;
        int f_3 = f + 53;
        index = f_3 % 128;
        int f_4 = f_3 % 2;
        return result;
    }/**
     * Sets the remaining number of attempts
     *
     * @param value remaining attempts
     */
    public static void setAttempts(int value) {
        int f = index;
        int f_1 = f + 87;
        counter = f_1 % 128;
        int f_2 = f_1 % 2;
        // Stored without checks, so negative values or values above retries are kept as given.
        attempts = value;
        f += 7;
        counter = f % 128;
        int f_3 = f % 2;
    }

    /**
     * Get the remaining number of attempts
     *
     * @return remaining attempts
     */
    public static int getAttempts() {
        int i = index + 15;
        int i1 = i % 128;
        counter = i1;
        int i2 = i % 2;
        int result = attempts;
        i1 += 45;
        index = i1 % 128;
        int i3 = i1 % 2;
        return result;
    }

    /**
     * Resets the remaining attempts to the number of retries
     *
     */
    public static void syncAttempts() {
        int f = counter + 123;
        int f_1 = f % 128;
        index = f_1;
        int f_2 = f % 2;
        // Restores the count that setRetries set; for example, after retries is 3 and
        // setAttempts(0) runs, attempts goes back to 3.
        attempts = retries;
        f_1 += 79;
        counter = f_1 % 128;
        int f_3 = f_1 % 2;
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
