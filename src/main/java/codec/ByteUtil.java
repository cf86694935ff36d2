package codec;

import java.util.Arrays;

/**
 * Byte array helpers of the crypto utilities: emptiness check and wiping of key material.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static void clear(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
