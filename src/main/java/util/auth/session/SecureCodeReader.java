/*
 * Gets a byte array from NativeBridge.instance.N, handing it a zeroed 16-byte buffer, and reads
 * its first two bytes as an unsigned big-endian 16-bit value. If N throws c_2, the result is 0.
 */
package util.auth.session;

import com.welrotec.mfs.fenlafen.exception.c_2;

import java.util.Arrays;

import util.auth.guard.bridge.NativeBridge;

public class SecureCodeReader {

    private final static String EMPTY = "";

    public static int readCode() {

        byte[] data = new byte[16];

        int code = 0;

        try {

            byte[] bytes = NativeBridge.instance.N(data);
            Arrays.toString(bytes);

            byte[] arr = new byte[2];
            for (int i = 0; i < 2; i++) {
                arr[i] = bytes[i];
            }
            // Combine the first two bytes as an unsigned big-endian value
            for (int j = 0; j < 2; j++) {
                // Bytes 0x01 and 0xFF give (0 << 8) + 1 = 1, then (1 << 8) + 255 = 511, so the
                // result always lies in 0 to 65535.
                code = code << 8;
                int value = arr[j] & 0xff;
                code = code + value;
            }

          return code;
        } catch (c_2 e) {
            e.getMessage();
        }

        return code;

    }
}
