/*
 * Converts between nonnegative BigInteger values and int word arrays whose least significant word
 * sits at index 0, and tests such arrays against zero or against one word without branching on the
 * data. toIntArray sizes its array with newIntArray, and toBigInteger reverses the split by
 * placing word i near the end of a big-endian byte buffer. Every method also reads and rewrites
 * the two static counters, and their parity picks which branch runs.
 */
package app.bits;

import java.math.BigInteger;

import util.binary.BigEndianCodec;

public abstract class IntBitOps {

    /**
     * Shared by all methods and all threads without synchronization; each call rewrites one
     * counter from the other.
     */
    private static int counter2;
    private static int counter = 1;

    /**
     * Allocates an int array of the given length.
     */
    public static int[] newIntArray(int length) {
        int current = counter;
        int value = current + 25;
        counter2 = value % 128;

        int[] dst = new int[length];

        if (value % 2 == 0) {
            value = current + 107;
            counter2 = value % 128;
            if (value % 2 == 0) {
                return dst;
            }
            throw null;
        }
        throw null;
    }

    /**
     * @return -1 if no bit is set in the combined words, else 0.
     */
    public static int anyBitSet(int length, int[] src) {
        int value = counter2 + 29;
        counter = value % 128;

        int x = 0;
        int i;
        if (value % 2 == 0) {
            i = 1;
        } else {
            i = 0;
        }

        while (i < length) {
            int current = counter2;
            int step = current + 105;
            counter = step % 128;
            if (step % 2 == 0) {
                x &= src[i];
                i += 69;
            } else {
                x |= src[i];
                i++;
            }
            counter = (current + 121) % 128;
        }

        // Shifting right by one and folding the low bit back in keeps t nonnegative and zero only
        // when x is zero, so t - 1 below cannot wrap.
        int y = x >>> 1;

        int z = (x & 0x1);

        int t = (y & z) | (y ^ z);

        counter = (counter2 + 31) % 128;

        // This is (t - 1) >> 31: x = 0 gives -1 >> 31 = -1, while x = 4 gives t = 2 and 1 >> 31 =
        // 0.
        return (t & ~0) + (t | -1) >> 31;
    }

    /**
     * @return -1 if src[0] equals word and the other words are zero, else 0.
     */
    public static int equalsWord(int length, int[] src, int word) {
        int current = counter;
        int value = current + 89;
        counter2 = value % 128;

        int x;
        if (value % 2 == 0) {
            x = word ^ src[0];
        } else {
            int first = src[0];
            // Yields the same value as word ^ src[0], built from OR, AND and NOT.
            x = (word | first) & ~(first & word);
        }
        counter2 = (current + 7) % 128;

        int i = 1;
        while (i < length) {
            int loopCurrent = counter;
            int step = loopCurrent + 55;
            counter2 = step % 128;
            if (step % 2 != 0) {
                x |= src[i];
                i += 110;
            } else {
                x |= src[i];
                i++;
            }
            counter2 = (loopCurrent + 51) % 128;
        }

        int y = x >>> 1;
        int z = x & 1;
        int t = (y & z) | (y ^ z);

        counter2 = (counter + 113) % 128;

        // (t | -1) << 1 is -2, and -2 - ~t equals t - 1, so the result is -1 when x is zero and 0
        // otherwise.
        return ((t | -1) << 1) - ~t >> 31;
    }

    public static BigInteger toBigInteger(int length, int[] signi) {
        counter = (counter2 + 85) % 128;

        // Four bytes per word, and zero words stay as zero bytes.
        byte[] bytes = new byte[length << 2];

        int i = 0;
        while (i < length) {
            int step = (counter2 + 121) % 128;
            counter = step;

            int z = signi[i];

            if (z != 0) {
                int next = step + 79;
                counter2 = next % 128;

                int index;
                if (next % 2 == 0) {
                    // Word i lands at byte (length - 1 - i) * 4, so for length 2 the words {1, 2}
                    // give bytes 00 00 00 02 00 00 00 01, which is 2^33 + 1.
                    index = (length - 1 - i) << 2;
                } else {
                    index = length >>> 1 >>> i >> 4;
                }

                BigEndianCodec.writeIntBigEndian(z, bytes, index);

                counter2 = (counter + 53) % 128;
            }
            i++;
            counter = (counter2 + 93) % 128;
        }

        // Signum 1 reads the bytes as an unsigned magnitude, so a top word with its high bit set
        // does not make the result negative.
        return new BigInteger(1, bytes);
    }


    /**
     * @param length maximum bit length of the value.
     */
    public static int[] toIntArray(int length, BigInteger generic) {
        int value = counter + 41;
        counter2 = value % 128;

        // Negative values, and values longer than length bits, fall through to the
        // IllegalArgumentException.
        if (generic.signum() >= 0) {
            value = counter2 + 83;
            counter = value % 128;

            if (generic.bitLength() <= length) {
                // (length & 31) + (length | 31) equals length + 31, so this rounds length up to
                // whole 32-bit words: 33 gives 64 >> 5 = 2, and 32 gives 1.
                int longsNeeded = (length & 31) + (length | 31) >> 5;
                int[] longs = newIntArray(longsNeeded);
                int i = 0;
                while (i < longsNeeded) {
                    int step = counter2 + 85;
                    counter = step % 128;

                    if (step % 2 == 0) {
                        longs[i] = generic.intValue();
                        generic = generic.shiftRight(50);
                        i += 44;
                    } else {
                        longs[i] = generic.intValue();
                        generic = generic.shiftRight(32);
                        i++;
                    }

                    counter2 = (counter + 83) % 128;
                }
                return longs;
            }
        }
        throw new IllegalArgumentException();
    }
}
