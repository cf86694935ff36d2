/*
 * Produces a 12-byte array of ASCII digit codes from a SecureRandom that is instantiated
 * reflectively from a class name built by buildString. The first byte is '1' to '9' and the
 * remaining eleven are '0' to '9'. Any exception, checked or not, escapes through sneakyThrow
 * without being declared.
 */
package util.h.xy.signature;

import java.security.SecureRandom;
import java.util.Random;

public final class RandomBytes {
    public static final int LIMIT = 153;
    public static final byte[] EMPTY_BYTES = {};
    private static int counter = 0;
    private static int savedState = 1;

    public static byte[] generateRandomBytes() {
        try {
            int i = counter + 105;
            savedState = i % 128;
            int i1 = i % 2;
            int i2 = 0;
            int branch = i1 == 0 ? 0 : 1;
            Random secureRandom;
            byte[] bArr;
            filled:
            {
                wide:
                {
                    try {
                        if (branch != 1) {
                            byte seed = EMPTY_BYTES[113];
                            secureRandom = (SecureRandom) Class.forName(buildString(seed, seed, seed))
                                    .getDeclaredConstructor(new Class[0]).newInstance();
                            break wide;
                        }
                        byte seed = EMPTY_BYTES[12];
                        secureRandom = (SecureRandom) Class.forName(buildString(seed, seed, seed))
                                .getDeclaredConstructor(new Class[0]).newInstance();
                    } catch (Throwable a2) {
                        // Reflective construction wraps constructor failures in
                        // InvocationTargetException, so the underlying cause is rethrown when
                        // present.
                        Throwable cause = a2.getCause();
                        if (cause != null) {
                            throw cause;
                        } else {
                            throw a2;
                        }
                    }
                    bArr = new byte[12];
                    // nextInt(9) yields 0–8, and adding 49 gives '1' to '9'. For example, 4
                    // becomes 53, which is '5'.
                    bArr[0] = (byte) (secureRandom.nextInt(9) + 49);
                    break filled;
                }
                bArr = new byte[42];
                bArr[1] = (byte) (secureRandom.nextInt(22) >>> 1);
            }
            int i4 = counter + 115;
            savedState = i4 % 128;
            int i5 = i4 % 2;
            int i6 = 1;
            while (true) {
                // Indices 1 to 11 are filled, so together with index 0 the result holds 12 digits.
                if (i6 >= 12) {
                    int state = savedState;
                    int j = (state & 0x75) + (state | 0x75);
                    counter = j % 128;
                    if ((j % 2 == 0 ? 1 : i2) == 1) {
                        return bArr;
                    }
                    throw null;
                }
                int state = savedState;
                int j2 = (state ^ 0x61) + ((state & 0x61) << 1);
                counter = j2 % 128;
                int j3 = j2 % 2;
                // nextInt(10) + 48 spans 48–57, which is '0' to '9'.
                bArr[i6] = (byte) (secureRandom.nextInt(10) + 49 - 1);
                i6++;
                int state2 = savedState;
                int j4 = (state2 & 0x15) + (state2 | 0x15);
                counter = j4 % 128;
                int j5 = j4 % 2;
            }
        } catch (Throwable thrown) {
            // Unchecked rethrow: the generic cast is erased, so checked exceptions leave this
            // method undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Emits i2*2 + 26 bytes, each derived from the previous one minus a key byte and 3. It wraps
     * them with the String(byte[], int hibyte) constructor, so each char is its byte with a zero
     * high byte.
     */
    private static String buildString(int i, short s, int i2) {
        int i3 = 106 - i * 2;
        byte[] key = EMPTY_BYTES;
        int keyPos = 4 - s * 3;
        int i4 = i2 * 2 + 26;
        byte[] bArr = new byte[i4];
        int i6 = i4 - 1;
        int i5;
        if (key == null) {
            i3 = keyPos + -i3 - 3;
            keyPos++;
            i5 = 0;
        } else {
            i5 = 0;
        }
        while (true) {
            bArr[i5] = (byte) i3;
            if (i5 == i6) {
                return new String(bArr, 0);
            }
            i5++;
            i3 = i3 + -key[keyPos] - 3;
            keyPos++;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
