/*
 * Keeps a copy of a byte array that only this package can build. run zeroes the copy and getBytes
 * returns that same internal array. The static counters are moved along the way.
 */
package util.http.client;

import util.support.ByteUtils;
import util.support.Callback2;

public final class SecretBytes implements Callback2{

    private static int counter;
   private final byte[] data;
    private static int mirror = 1;

    SecretBytes(byte[] data) {
     this.data = data.clone();
    }

    @Override
    public final void run() {
        int state = counter;
        // This gives counter + 49. Both branches clear the array, so parity makes no difference.
        int next = (state ^ 49) - ~((state & 49) << 1) - 1;
        mirror = next % 128;
        if ((next % 2) != 0) {

            ByteUtils.clearBytes(data);

        } else {
            ByteUtils.clearBytes(data);
        }
    }

    public final byte[] getBytes() {
        int state = counter;
        int both = state & 33;
        int next = both - ~(state ^ 33 | both) - 1;
        mirror = next % 128;
        byte[] bytes = this.data;
        // This sets mirror to counter + 43, replacing the counter + 33 stored just above.
        int last = state + 45 - 1 + 0 - 1;
        mirror = last % 128;
        return bytes;
    }

}
