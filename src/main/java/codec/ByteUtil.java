package codec;

import java.util.Arrays;

/**
 * Checks and wiping of key material.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** True for a missing or empty array. */
    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static void clear(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
