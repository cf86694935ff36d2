/*
 * Holds a prefix and a suffix string, with the app name and version passed to ClientInfo. Each
 * getter rewrites the shared sequence counter modulo 128, working from step.
 */
package util.auth2;

import androidx.annotation.NonNull;

public final class Credentials extends ClientInfo 
{   
    private static int sequence;
    private static int step = 1;

    private final String prefix;
    private final String suffix;

    
    public Credentials(@NonNull String appName,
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
        int step = Credentials.step;
        // This reduces to step + 121. Nothing in this class writes step, so it stays 1, i3 is 122
        // (even) and the suffix is returned.
        int i = (step | 0x79) << 1;
        int i2 = -(step ^ 0x79);
        int i3 = (i ^ i2) + ((i2 & i) << 1);
        Credentials.sequence = i3 % 128;
        if (i3 % 2 == 0) {
            return this.suffix;
        }
        throw null;
    }
    
    @NonNull public final String getPrefix()
    {
        int step = Credentials.step;
        // The value is step + 21 and then step + 43, so sequence ends at 44 while step is 1.
        int i = (step & 0x16) + (step | 0x16) + 0 - 1;
        Credentials.sequence = i % 128;
        int i2 = i % 2;
        String prefix = this.prefix;
        int i3 = step & 0x2b;
        int i4 = i3 + (step ^ 0x2b | i3);
        Credentials.sequence = i4 % 128;
        int i5 = i4 % 2;
        return prefix;
    }
}
