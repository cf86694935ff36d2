/*
 * Holds an integer code and a byte array; run() passes the array to ByteUtils.clearBytes, and the
 * getters return the stored values. Each method also rewrites the shared static counters state and
 * cursor, but no returned value or branch outcome depends on them.
 */
package util.http;

import util.support.Callback2;
import util.support.ByteUtils;

public class Payload implements Callback2 {

    /* ================== static state ================== */

    // Counters that are only churned by the opaque arithmetic below
    private static int state;
    private static int cursor = 1;

    /* ================== fields ================== */

    private final int code;
    private final byte[] data;

    /* ================== constructor ================== */

    public Payload(int code, byte[] data) {
        this.code = code;
        // The array is kept by reference without a null check, so getData returns this same array.
        this.data = data;
    }

    /* ================== Callback2 ================== */

    @Override
    public final void run() {
        // Opaque arithmetic on the static counters; the effective work is clearing data
        int v = state;
        v = ((v ^ 0x78) + ((v & 0x78) << 1));
        v = ((v | 0xffffffff) << 1) - ~v;
        // Java's % keeps the sign of v, so cursor lands in -127..127.
        cursor = v % 128;

        // Both branches make the same call, so clearBytes runs whatever v is.
        if ((v % 2 == 0 ? 79 : 73) != 73) {
            ByteUtils.clearBytes(data);
        } else {
            ByteUtils.clearBytes(data);
        }

        v = state;
        int shifted = (v | 0x6f) << 1;
        int mask = -(~(v & 0x6f) & (v | 0x6f));
        v = (shifted ^ mask) + ((mask & shifted) << 1);
        cursor = v % 128;
    }

    /* ================== accessors ================== */

    public final int getCode() {
        int v = state;
        int low = v & 0xd;
        int rest = (v | 0xd) & ~low;
        int doubled = -(-(low << 1));
        v = ((rest | doubled) << 1) - (rest ^ doubled);
        cursor = v % 128;

        // Both paths return code, so the counters never change the result.
        if ((v % 2 == 0 ? 5 : 94) != 5) {
            return code;
        }

        return code;
    }

    public final byte[] getData() {
        int v = cursor;
        int low = v & 0xf;
        int rest = (v | 0xf) & ~low;
        int doubled = -(-(low << 1));
        v = (rest ^ doubled) + ((rest & doubled) << 1);
        state = v % 128;

        // The stored reference is returned as is, after any clearing done by run().
        byte[] out = data;

        v = state;
        v = (((v + 0x58) & ~(0)) + ((v + 0x58) | 0xffffffff));
        cursor = v % 128;

        return out;
    }
}
