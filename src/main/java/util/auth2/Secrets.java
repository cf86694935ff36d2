/*
 * Holds a prefix and a suffix string, with the app name and version passed to ClientInfo. Both
 * getters return the stored value unconditionally and only shift the shared sequence and step
 * counters modulo 128.
 */
package util.auth2;

import androidx.annotation.NonNull;

public final class Secrets extends ClientInfo 
{   
    private static int sequence;
    private static int step = 1;

    private final String prefix;
    private final String suffix;

    
    public Secrets(@NonNull String appName,
                              @NonNull String appVersion, 
                              @NonNull String prefix, 
                              @NonNull String suffix)
    {
        super(appVersion, appName);
        this.prefix = prefix;
        this.suffix = suffix;
    }

    
    @NonNull public final String getSuffix()
    {
        int sequence = Secrets.sequence;
        int i = sequence & 0x3d;
        // Twice the or minus the xor equals sequence + 61. From sequence 0, step is 61 and
        // sequence then becomes 92.
        int i2 = ((sequence ^ 0x3d | i) << 1) - ((sequence | 0x3d) & ~i);
        int i3 = i2 % 128;
        Secrets.step = i3;
        if (i2 % 2 == 0) {}
        String suffix = this.suffix;
        int i4 = (i3 & 0x1f) + (i3 | 0x1f);
        Secrets.sequence = i4 % 128;
        int i5 = i4 % 2;
        return suffix;
    }
    
    @NonNull public final String getPrefix()
    {
        int step = Secrets.step;
        int i = ((step | 0x71) << 1) - (step ^ 0x71);
        Secrets.sequence = i % 128;
        int i2 = i % 2;
        String prefix = this.prefix;
        int i3 = step & 0x23;
        // Adds 35 to step, replacing the sequence value just set from step + 113.
        int i4 = (step ^ 0x23 | i3) << 1;
        int i5 = -((step | 0x23) & ~i3);
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        Secrets.sequence = i6 % 128;
        int i7 = i6 % 2;
        return prefix;
    }
}
