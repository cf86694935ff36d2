/*
 * Stores one byte array through a getter and setter, and each call also moves two shared static
 * counters that the % 128 steps keep in 0 to 127.
 */
package util.crypto;

public final class Buffer2 {

    private static int offset = 1;
    private static int counter;
    private byte[] data;

    public final byte[] getData() {
        int current = offset;
        counter = 81 + current;
        counter %= 128;

        byte[] ret = this.data;

        // ((a | b) << 1) - (a ^ b) equals a + b, so with current 1 this gives 78.
        counter = ((current | 77) << 1) - (current ^ 77);
        counter %= 128;

        return ret;
    }

    public final void setData(byte[] data) {
        int current = counter;
        offset = (current & 93) + (current | 93);
        offset %= 128;

        this.data = data;

        counter = ((offset | 49) << 1) - (offset ^ 49);
        counter %= 128;

        if ((counter % 2 != 0 ? true : false)) {
            try {
                throw null;
            } catch(Throwable localThrowable) {
                throw localThrowable;
            }
        }
    }
}
