/*
 * Keeps a static map from session key to AuthType that SubmitTask consults to pick how a session
 * is confirmed. register stores an entry or replaces one, and lookup returns the stored type or
 * NONE.
 */
package util.security.probe;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import util.payment.profile.AuthType;

public final class SessionRegistry {
    /**
     * One map for the whole process; a later register for the same key replaces the earlier type.
     */
    private static Map<String, AuthType> registry = new HashMap<>();
    // State counters that drive the opaque branch conditions below
    private static int guardB;
    private static int guardA;

    @NonNull
    public static AuthType lookup(@NonNull String sessionKey) {
        int i = guardA + 104;
        int i1 = (i & ~0) + (i | 0xffffffff);
        guardB = i1 % 128;
        if (i1 % 2 != 0) {
            AuthType type = AuthType.NONE;
            // A key never registered yields NONE, and so does a key explicitly registered as NONE;
            // callers cannot tell the two apart.
            if (registry.containsKey(sessionKey)) {
                type = registry.get(sessionKey);
                int i2 = guardA + 115 - 1;
                int i3 = ~i2 + ((i2 & ~0) << 1);
                guardB = i3 % 128;
                int i4 = i3 % 2;
            }
            int state = guardA;
            int i2 = (state | 0x11) << 1;
            int i3 = -(~state & 0x11 | state & ~0x11);
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            guardB = i4 % 128;
            int i5 = i4 % 2;
            return type;
        }
        AuthType type = AuthType.NONE;
        registry.containsKey(sessionKey);
        throw null;
    }

    public static void register(@NonNull String sessionKey, @NonNull AuthType authType) {
        int state = guardA;
        int i = state & 0x5b;
        int i1 = (state ^ 0x5b | i) << 1;
        int i2 = -((state | 0x5b) & ~i);
        int i3 = (i1 & i2) + (i2 | i1);
        guardB = i3 % 128;
        int i4 = i3 % 2;
        // No check for duplicates: the latest type registered for a key wins.
        registry.put(sessionKey, authType);
        int i5 = guardB + 10;
        int i6 = ~i5 + ((i5 & ~0) << 1);
        guardA = i6 % 128;
        int i7 = i6 % 2;
    }

    static {
        guardB = 1;
        int state = guardA;
        int i = state & 0x75;
        int i1 = (state ^ 0x75 | i) << 1;
        int i2 = -((state | 0x75) & ~i);
        int i3 = (i1 & i2) + (i2 | i1);
        guardB = i3 % 128;
        int i4 = i3 % 2;
    }
}
