/*
 * Holds prefix and suffix strings and two key arrays, with the app name and version passed to
 * ClientInfo. Getters return the stored references. Every getter advances the shared sequence and
 * step counters modulo 128. getSecondKey returns only while sequence is even.
 */
package util.auth2;

import androidx.annotation.NonNull;

public final class KeyMaterial extends ClientInfo 
{   
    private static int sequence;
    private static int step = 1;

    private final String prefix;
    private final String suffix;

    private final byte[] firstKey;
    private final byte[] secondKey;

    
    public KeyMaterial(@NonNull String appName, @NonNull String appVersion,
                              @NonNull String prefix, @NonNull String suffix,
                              @NonNull byte[] firstKey, @NonNull byte[] secondKey)
    {
        super(appVersion, appName);
        this.prefix = prefix;
        this.suffix = suffix;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    
    @NonNull public final byte[] getSecondKey()
    {
        int sequence = KeyMaterial.sequence;
        int i = sequence & 0x79;
        int i2 = sequence ^ 0x79 | i;
        // This reduces to sequence + 121. From sequence 0, step becomes 121 and the key is
        // returned; an odd sequence leads to throw null.
        int i3 = ((i | i2) << 1) - (i2 ^ i);
        KeyMaterial.step = i3 % 128;
        if (i3 % 2 != 0) {
            return this.secondKey;
        }
        throw null;
    }
    
    @NonNull public final String getSuffix()
    {
        int step = KeyMaterial.step;
        int i = step ^ 0x47;
        int i2 = (step & 0x47 | i) << 1;
        int i3 = -i;
        // This reduces to step + 71. From step 1, sequence is 72, and step then becomes (72 + 113)
        // % 128 = 57.
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        int i5 = i4 % 128;
        KeyMaterial.sequence = i5;
        if (i4 % 2 != 0) {}
        String suffix = this.suffix;
        int i6 = i5 & 0x71;
        int i7 = i6 - ~(i5 ^ 0x71 | i6) - 1;
        KeyMaterial.step = i7 % 128;
        int i8 = i7 % 2;
        return suffix;
    }
    
    @NonNull public final String getPrefix()
    {
        int step = KeyMaterial.step;
        int i = (step & 0x5b) + (step | 0x5b);
        KeyMaterial.sequence = i % 128;
        int i2 = i % 2;
        String prefix = this.prefix;
        // Replaces the sequence just set from step + 91 with (step + 65) % 128.
        int i3 = (step ^ 0x41) + ((step & 0x41) << 1);
        KeyMaterial.sequence = i3 % 128;
        int i4 = i3 % 2;
        return prefix;
    }
    
    @NonNull public final byte [] getFirstKey()
    {
        int sequence = KeyMaterial.sequence;
        int i = sequence & 0x3b;
        int i2 = i + (sequence ^ 0x3b | i);
        KeyMaterial.step = i2 % 128;
        int i3 = i2 % 2;
        byte[] firstKey = this.firstKey;
        int i4 = sequence & 3;
        int i5 = (sequence ^ 3 | i4) << 1;
        int i6 = -((sequence | 3) & ~i4);
        // This reduces to sequence + 3, which replaces the step written earlier from sequence +
        // 59.
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        KeyMaterial.step = i7 % 128;
        int i8 = i7 % 2;
        return firstKey;
    }
}
