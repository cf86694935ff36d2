package codec;

import java.util.Arrays;

/**
 * Wiping of key material.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static void clear(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
