/*
 * Wraps a byte array given by the caller. It exposes the array, checks it for emptiness, and when
 * run as a Callback2 passes it to ByteUtils.clearBytes. getData returns that same reference, so
 * whatever clearBytes does to it is seen by anyone holding the array. Every method moves the
 * shared sequence and step counters modulo 128.
 */
package util.auth2;

import androidx.annotation.NonNull;
import util.support.ByteUtils;
import util.support.Callback2;
import util.support.Preconditions;

public final class SecretBytes implements Validatable, Callback2
{   
    private static int sequence;
    private static int step = 1;

    private final byte [] data;

    SecretBytes(@NonNull byte [] data)
    {   this.data = data;
    }

    @Override public final void run()
    {
        int step = SecretBytes.step;
        int i = (step ^ 0x48) + ((step & 0x48) << 1) + 0 - 1;
        SecretBytes.sequence = i % 128;
        int i2 = i % 2;
        // Runs between the two counter updates. Sequence becomes step + 71, then step becomes
        // sequence + 29, so from step 1 the counters end at 72 and 101.
        ByteUtils.clearBytes(this.data);
        int sequence = SecretBytes.sequence;
        int i3 = ((sequence | 0x1e) << 1) - (sequence ^ 0x1e);
        int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
        SecretBytes.step = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override public final boolean isValid()
    {
        int step = SecretBytes.step;
        int i = (step & 0x30) + (step | 0x30) - 1;
        SecretBytes.sequence = i % 128;
        // Both parity branches make the same isEmpty check, and an empty array makes the result
        // false.
        if (i % 2 == 0 ? Preconditions.isEmpty(this.data) : Preconditions.isEmpty(this.data)) {
            int step2 = SecretBytes.step;
            int i2 = step2 & 0x53;
            int i3 = i2 + (step2 ^ 0x53 | i2);
            SecretBytes.sequence = i3 % 128;
            int i4 = i3 % 2;
            return false;
        }
        int step2 = SecretBytes.step;
        int i2 = step2 ^ 5;
        int i3 = (step2 & 5) << 1;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        int i5 = i4 % 128;
        SecretBytes.sequence = i5;
        int i6 = i4 % 2;
        // The xor plus the shifted and adds 11, so step ends at (sequence + 11) % 128.
        int i7 = i5 & ~0xb | ~i5 & 0xb;
        int i8 = -(-((i5 & 0xb) << 1));
        int i9 = (i7 & i8) + (i8 | i7);
        SecretBytes.step = i9 % 128;
        int i10 = i9 % 2;
        return true;
    }

    @NonNull public final byte [] getData()
    {
        int step = SecretBytes.step;
        int i = step & 0x57;
        int i2 = step ^ 0x57 | i;
        int i3 = (i & i2) + (i | i2);
        SecretBytes.sequence = i3 % 128;
        if (i3 % 2 != 0) {}
        byte [] data = this.data;
        int i4 = step & ~7 | ~step & 7;
        int i5 = -(-((step & 7) << 1));
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        SecretBytes.sequence = i6 % 128;
        int i7 = i6 % 2;
        return data;
    }
}
