/*
 * Holds prefix and suffix strings and two key arrays, with the app name and version passed to
 * ClientInfo. Getters return the stored references. Each getter also moves the shared sequence and
 * step counters modulo 128. getSuffix and getFirstKey return only when a counter has the right
 * parity.
 */
package util.auth2;

import androidx.annotation.NonNull;

public final class EncryptedKeys extends ClientInfo 
{   
    private static int sequence;
    private static int step = 1;

    private final String prefix;
    private final String suffix;

    private final byte[] firstKey;
    private final byte[] secondKey;

    
    public EncryptedKeys(@NonNull String appName, @NonNull String appVersion,
                              @NonNull String prefix, @NonNull String suffix,
                              @NonNull byte[] firstKey, @NonNull byte[] secondKey)
    {
        super(appVersion, appName);
        this.prefix = prefix;
        this.suffix = suffix;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    
    @NonNull public final String getPrefix()
    {
        int step = EncryptedKeys.step;
        int i = step & 0x71;
        int i2 = -(-(step ^ 0x71 | i));
        // Both branches return the prefix, and sequence becomes (step + 113) % 128.
        int i3 = (i ^ i2) + ((i2 & i) << 1);
        EncryptedKeys.sequence = i3 % 128;
        if (i3 % 2 == 0) {
            return this.prefix;
        }
        return this.prefix;
    }
    
    @NonNull public final byte[] getSecondKey()
    {
        int sequence = EncryptedKeys.sequence;
        int i = ((sequence | 0x64) << 1) - (sequence ^ 0x64);
        // i | -1 is -1, so this yields sequence + 99 and step is set to that value modulo 128.
        // Sequence then becomes (step + 53) % 128.
        int i2 = (i & ~0) + (i | 0xffffffff);
        int i3 = i2 % 128;
        EncryptedKeys.step = i3;
        int i4 = i2 % 2;
        byte [] secondKey = this.secondKey;
        int i5 = i3 & 0x35;
        int i6 = (i3 ^ 0x35 | i5) << 1;
        int i7 = -((i3 | 0x35) & ~i5);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        EncryptedKeys.sequence = i8 % 128;
        int i9 = i8 % 2;
        return secondKey;
    }
    
    @NonNull public final String getSuffix()
    {
        int step = EncryptedKeys.step;
        // Returns only when step + 83 is even, that is when step is odd. The inner check then
        // always passes, because an even value plus 117 is odd. From step 1, sequence is 84 and
        // step becomes 73.
        int i = (step ^ 0x53) + ((step & 0x53) << 1);
        int i2 = i % 128;
        EncryptedKeys.sequence = i2;
        if (i % 2 == 0) {
            String suffix = this.suffix;
            int i3 = (i2 ^ 0x76) + ((i2 & 0x76) << 1) - 1;
            EncryptedKeys.step = i3 % 128;
            if (i3 % 2 != 0) {
                return suffix;
            }
            throw null;
        }
        throw null;
    }
    
    @NonNull public final byte[] getFirstKey()
    {
        int sequence = EncryptedKeys.sequence;
        int i = sequence + 67 - 1 - 1;
        EncryptedKeys.step = i % 128;
        int i2 = i % 2;
        byte[] firstKey = this.firstKey;
        // Returns when sequence + 37 is odd, that is when sequence is even. From sequence 0, step
        // ends at 37.
        int i3 = sequence + 37;
        EncryptedKeys.step = i3 % 128;
        if (i3 % 2 != 0) {
            return firstKey;
        }
        throw null;
    }
}
