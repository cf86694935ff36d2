/*
 * Keeps private copies of a key and an IV and hands out those held arrays through getKey and
 * getIv. When run as a Callback2, it passes both arrays to ByteUtils.clearBytes. The getters
 * return the held arrays, not copies, so anything a caller keeps reflects a later clearing by run.
 */
package util.http.client;

import util.support.ByteUtils;
import util.support.Callback2;

public final class SecretPair implements Callback2
{
    private static int guard;
    private static int counter = 1;

    private final byte[] key, iv;

    public SecretPair(final byte[] key, final byte[] iv)
    {
        super();
        // Cloning means later changes to the caller's arrays do not reach this pair, and clearing
        // here does not touch the caller's arrays.
        this.key = key.clone();
        this.iv = iv.clone();
    }

    @Override
    public final void run()
    {
        int count = counter;
        // These lines work out to next = counter + 0x57. With counter at 1, next is 88, guard
        // becomes 88, and the even result skips the first branch.
        int flipped = count & ~0x57 | ~count & 0x57;
        int carry = (count & 0x57) << 1;
        int next = (flipped & carry) + (carry | flipped);
        guard = next % 128;
        // Both branches pass the same two arrays to clearBytes, so run does the same thing
        // whichever way the test goes.
        if((next % 2 != 0 ? 67 : 11) != 11)
        {
            ByteUtils.clearBytes(key);
            ByteUtils.clearBytes(iv);
            return;
        }
        ByteUtils.clearBytes(key);
        ByteUtils.clearBytes(iv);
    }

    public final byte[] getKey()
    {
        int count = counter;
        // next equals counter + 0x27, so guard is first set to (counter + 39) % 128. The lines
        // below then overwrite it with (counter + 59) % 128.
        int next = ((count ^ 0x27 | count & 0x27) << 1) - ~-(count & ~0x27 | ~count & 0x27) - 1;
        guard = next % 128;
        if(next % 2 != 0)
        {
        }
        // Returns the held array itself, so writes made by the caller change this pair's key.
        byte[] key = this.key;
        int both = count & 0x3b;
        int doubled = (count ^ 0x3b | both) << 1;
        int negated = -((count | 0x3b) & ~both);
        int sum = (doubled & negated) + (negated | doubled);
        guard = sum % 128;
        int parity = sum % 2;
        return(key);
    }

    public final byte[] getIv()
    {
        int current = guard;
        int xor = current ^ 0x3d;
        int carry = (current & 0x3d) << 1;
        // next equals guard + 0x3d, so counter becomes (guard + 61) % 128; for example, a guard of
        // 88 gives a counter of 21.
        int next = ((xor | carry) << 1) - (carry ^ xor);
        int nextCount = next % 128;
        counter = nextCount;
        int parity = next % 2;
        byte[] iv = this.iv;
        int both = nextCount & 0x15;
        int either = nextCount | 0x15;
        int sum = (both ^ either) + ((either & both) << 1);
        guard = sum % 128;
        int sumParity = sum % 2;
        return(iv);
    }
}
