/*
 * Builds two EntropySource implementations that take seed bytes from ISUserInfoCallback and pass
 * them through ByteTransform.transform. When that path throws any Exception, each source instead
 * creates a SecureRandom by reflection, from a class name rebuilt out of its DATA array by a local
 * decode method. It then returns 37 fresh random bytes through the same transform. The two sources
 * differ in which callback method they call and in how their decode walks DATA: one adds each
 * step, the other subtracts it.
 */
package util.h.xy.seed;

import entropy.EntropySource;

import java.security.SecureRandom;
import java.util.Random;

import util.sdk.internal.bytes.ByteTransform;

/**
 * Provides entropy sources.
 */
public class SeedProvider {
    public static final String EMPTY = "";

    /**
     * Entropy source backed by ISUserInfoCallback.getRandomSeed(), falling back to random bytes.
     */
    public static final EntropySource createRandomSource() {
        return new EntropySource() {
            public static final byte[] DATA = {};
            public static final int limit = 35 + 18;

            @Override
            public final byte[] getEntropy() {
                try {
                    // Primary path; an Exception from either the callback or the transform
                    // switches to the fallback below.
                    return ByteTransform.transform(ISUserInfoCallback.getRandomSeed());
                } catch (Exception e) {
                    String _msg = SeedProvider.EMPTY;
                    e.getMessage();

                    // Fall back to 37 random bytes
                    Random fallback;
                    try {
                        byte[] data = DATA;
                        // The decoded name must name a class with a no-argument constructor whose
                        // instance is a SecureRandom; any other type fails the cast with
                        // ClassCastException.
                        fallback = (SecureRandom) Class.forName(decode(data[12], (byte) -data[10], data[12]))
                                .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                    } catch (Throwable t) {
                        // Reflective failures such as InvocationTargetException wrap the real
                        // error, so the cause is thrown when present, otherwise the original
                        // throwable.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(t);
                    }
                    // The fallback seed is always 37 bytes, whatever length the callback would
                    // have returned.
                    byte[] seed = new byte[37];
                    fallback.nextBytes(seed);

                    return ByteTransform.transform(seed);
                }
            }

            // Decodes a string from DATA
            private static String decode(int valueSeed, byte indexSeed, int lengthSeed) {
                // out[0] is 106 - 4 * valueSeed and each later byte adds data[k] - 3, reading DATA
                // from indexSeed + 5 onward; valueSeed 1 gives a first byte of 102, and a DATA
                // entry of 5 raises the next byte by 2. The result is 26 + 2 * lengthSeed bytes.
                int index = indexSeed + 4;
                int length = lengthSeed * 2 + 26;
                byte[] data = DATA;
                int value = 106 - valueSeed * 4;
                byte[] out = new byte[length];
                int pos = 0;
                if (data == null) {
                    value = value + index - 3;
                }
                while (true) {
                    int next = pos + 1;
                    out[pos] = (byte) value;
                    if (next == length) {
                        // String(byte[], int) with high byte 0 maps each byte to the char of the
                        // same unsigned value, 0 to 255.
                        return new String(out, 0);
                    }
                    index++;
                    value = value + data[index] - 3;
                    pos = next;
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    /**
     * Entropy source backed by ISUserInfoCallback.getSecureSeed(), falling back to random bytes.
     */
    public static final EntropySource createSecureSource() {
        return new EntropySource() {
            public static final byte[] DATA = {};
            public static final int limit = 46 + 4;

            @Override
            public final byte[] getEntropy() {
                try {
                    return ByteTransform.transform(ISUserInfoCallback.getSecureSeed());
                } catch (Exception e) {
                    String _msg = SeedProvider.EMPTY;
                    e.getMessage();

                    // Fall back to 37 random bytes
                    Random fallback;
                    try {
                        // All three arguments to decode are DATA[12], widened from byte to short.
                        byte first = DATA[12];
                        byte second = first;
                        fallback = (SecureRandom) Class.forName(decode(first, second, second))
                                .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(t);
                    }
                    byte[] seed = new byte[37];
                    fallback.nextBytes(seed);

                    return ByteTransform.transform(seed);
                }
            }

            // Decodes a string from DATA
            private static String decode(short lengthSeed, short valueSeed, short indexSeed) {
                // Here index starts at 2 * indexSeed + 4 and each step subtracts data[index] + 3,
                // reading that index before advancing; valueSeed 2 gives a first byte of 98, and a
                // DATA entry of 1 lowers the next byte by 4.
                int index = indexSeed * 2 + 4;
                int value = 106 - valueSeed * 4;
                // Length shrinks by 4 per unit of lengthSeed: 0 gives 26, 6 gives 2, and 7 or more
                // gives a negative size, so the allocation throws NegativeArraySizeException.
                int length = 26 - lengthSeed * 4;
                byte[] data = DATA;
                byte[] out = new byte[length];
                int last = length - 1;
                int pos = 0;
                if (data == null) {
                    value = index++ + -value - 3;
                }
                while (true) {
                    out[pos] = (byte) value;
                    int next = pos + 1;
                    // The loop stops right after writing position last, so exactly length bytes
                    // are filled and no step is read past the final byte.
                    if (pos == last) {
                        return new String(out, 0);
                    }
                    byte step = data[index];
                    index++;
                    value = value + -step - 3;
                    pos = next;
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }
}
