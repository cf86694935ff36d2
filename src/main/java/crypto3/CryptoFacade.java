/*
 * Static entry points that forward to Handshake. getContext creates a KeyHolder; encryptData takes
 * a KeyHolder, a public key, an id and bytes and returns EncryptedData; decryptData turns received
 * bytes plus a KeyHolder into a CryptoResult. Every method is static synchronized, so the class
 * lock serializes calls and the updates to the shared counters opIndex and opSeed. The counters
 * never feed into any returned value.
 */
package crypto3;

import java.security.PublicKey;
import util.bytes2.Handshake;

public final class CryptoFacade {
    /**
     * These counters stay in 0..127 because every write takes % 128 of a non-negative sum.
     */
    private static int opIndex = 0;
    private static int opSeed = 1;

    /**
     * A CryptoException from Handshake.connect propagates unchanged and skips the second counter
     * update below.
     */
    public static synchronized EncryptedData encryptData(KeyHolder context, PublicKey key, String id, byte[] data) throws CryptoException {
        int i = opSeed;
        int i2 = i & 51;
        // This bitwise form equals opSeed + 51. With opSeed 1, (1|51)&~1 is 50, and 50 + (1<<1) is
        // 52, so opIndex becomes 52.
        int i3 = ((i | 51) & ~i2) + (i2 << 1);
        opIndex = i3 % 128;
        boolean z = i3 % 2 != 0;
        EncryptedData reply = Handshake.connect(context, key, id, data);
        int i4 = opSeed;
        int i5 = i4 ^ 89;
        int i6 = (i4 & 89 | i5) << 1;
        int i7 = -i5;
        // i8 is i4 + 89, computed as xor plus the shifted carry. With opSeed 1, i6 is 178 and i7
        // is -88, giving 90.
        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
        opIndex = i8 % 128;
        boolean z2 = i8 % 2 != 0;
        return reply;
    }

    public static synchronized KeyHolder getContext() throws CryptoException {
        int i = opIndex;
        int i2 = (i & 72) + (i | 72);
        // Since i2 | -1 is -1, i3 reduces to i2 - 1, so opSeed becomes (opIndex + 71) % 128. From
        // opIndex 0 that is 71, and the next step sets opIndex to 136 % 128 = 8.
        int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
        opSeed = i3 % 128;
        boolean z = i3 % 2 != 0;
        KeyHolder client = Handshake.createContext();
        int i4 = opSeed;
        int i5 = (i4 & 65) + (i4 | 65);
        opIndex = i5 % 128;
        boolean z2 = i5 % 2 != 0;
        return client;
    }

    /**
     * The received bytes and the context go to Handshake.handshake; if it throws, the trailing
     * counter update does not run.
     */
    public static synchronized CryptoResult decryptData(byte[] params, KeyHolder context) throws CryptoException {
        int i = opSeed + 32 - 1;
        opIndex = i % 128;
        boolean z = i % 2 != 0;
        CryptoResult result = Handshake.handshake(params, context);
        int i2 = opSeed;
        int i3 = ((i2 | 86) << 1) - (i2 ^ 86);
        // i3 is opSeed + 86, and ~i3 + 2*i3 is i3 - 1, so opIndex ends at (opSeed + 85) % 128; for
        // example, 86 when opSeed is 1.
        int i4 = ~i3 + ((i3 & ~0) << 1);
        opIndex = i4 % 128;
        boolean z2 = i4 % 2 != 0;
        return result;
    }
}
