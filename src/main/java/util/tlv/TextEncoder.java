/*
 * Turns a String into bytes through ByteUtils.toBytes and returns that array as is, moving the
 * static stateA and stateB counters modulo 128 around the call; (start & 0x35) + (start | 0x35)
 * equals start + 0x35.
 */
package util.tlv;

import util.bytes.ByteUtils;

public final class TextEncoder {

    private static int stateA = 0;
    private static int stateB = 1;

    public static byte[] encodeText(String value) {
        int start = stateB;
        int end = (start & 0x35) + (start | 0x35);
        stateA = end % 128;
        if (end % 2 != 0) {
        }
        byte[] encoded = ByteUtils.toBytes(value);
        start = stateA;
        end = (start & 0x37) + (start | 0x37);
        stateB = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
        return encoded;
    }
}
