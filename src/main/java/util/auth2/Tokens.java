/*
 * Holds four strings (prefix, infix, body and tail), with the app name and version passed to
 * ClientInfo. Each getter returns its field without conditions. Between reads it moves the shared
 * sequence and step counters by fixed amounts modulo 128, using bitwise forms of addition.
 */
package util.auth2;

import androidx.annotation.NonNull;

public final class Tokens extends ClientInfo 
{   
    private static int sequence;
    private static int step = 1;

    private final String prefix;
    private final String infix;
    private final String body;
    private final String tail;

    
    public Tokens(@NonNull String appName, @NonNull String appVersion,
                         @NonNull String prefix, @NonNull String infix,
                         @NonNull String body, @NonNull String tail)
    {
        super(appVersion, appName);
        this.prefix = prefix;
        this.infix = infix;
        this.body = body;
        this.tail = tail;
    }


    
    @NonNull public final String getTail()
    {
        int sequence = Tokens.sequence;
        // This equals sequence + 105. From sequence 0, step is 105 and sequence then becomes (105
        // + 109) % 128 = 86.
        int i = ((sequence | 0x69) << 1) - (sequence ^ 0x69);
        int i2 = i % 128;
        Tokens.step = i2;
        int i3 = i % 2;
        String tail = this.tail;
        int i4 = i2 & 0x6d;
        int i5 = -(-(i2 | 0x6d));
        int i6 = (i4 & i5) + (i5 | i4);
        Tokens.sequence = i6 % 128;
        int i7 = i6 % 2;
        return tail;
    }
    
    @NonNull public final String getPrefix()
    {
        int step = Tokens.step;
        int i = ((step | 0x5e) << 1) - (step ^ 0x5e);
        // i | -1 is -1, so this subtracts one and sequence becomes (step + 93) % 128, which is 94
        // from step 1. Step then becomes (94 + 37) % 128 = 3.
        int i2 = (i & ~0) + (i | 0xffffffff);
        int i3 = i2 % 128;
        Tokens.sequence = i3;
        int i4 = i2 % 2;
        String prefix = this.prefix;
        int i5 = (i3 | 0x25) << 1;
        int i6 = -(i3 ^ 0x25);
        int i7 = (i5 & i6) + (i6 | i5);
        Tokens.step = i7 % 128;
        int i8 = i7 % 2;
        return prefix;
    }
    
    @NonNull public final String getBody()
    {
        int sequence = Tokens.sequence;
        // The xor plus the shifted and gives sequence + 43, and the second pair adds 75.
        int i = (sequence & ~0x2b | ~sequence & 0x2b) + ((sequence & 0x2b) << 1);
        int i2 = i % 128;
        Tokens.step = i2;
        int i3 = i % 2;
        String body = this.body;
        int i4 = i2 & ~0x4b | ~i2 & 0x4b;
        int i5 = -(-((i2 & 0x4b) << 1));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        Tokens.sequence = i6 % 128;
        int i7 = i6 % 2;
        return body;
    }
    
    @NonNull public final String getInfix()
    {
        int step = Tokens.step;
        int i = step & 0x19;
        // This reduces to step + 25, after which step becomes that value plus 5.
        int i2 = (step ^ 0x19 | i) << 1;
        int i3 = -((step | 0x19) & ~i);
        int i4 = (i2 & i3) + (i3 | i2);
        int i5 = i4 % 128;
        Tokens.sequence = i5;
        int i6 = i4 % 2;
        String infix = this.infix;
        int i7 = (i5 & 5) + (i5 | 5);
        Tokens.step = i7 % 128;
        int i8 = i7 % 2;
        return infix;
    }
}
