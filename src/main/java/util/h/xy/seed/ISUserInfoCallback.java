package util.h.xy.seed;

import java.security.SecureRandom;

/**
 * The seeds {@link SeedProvider}'s sources start from: fresh random bytes, or bytes from the platform's seed
 * generator. Written from that caller; the length is its fallback's (37 bytes).
 */
final class ISUserInfoCallback {

    private static final int SEED_LENGTH = 37;

    private ISUserInfoCallback() {
    }

    static byte[] getRandomSeed() {
        byte[] seed = new byte[SEED_LENGTH];
        new SecureRandom().nextBytes(seed);
        return seed;
    }

    static byte[] getSecureSeed() {
        return SecureRandom.getSeed(SEED_LENGTH);
    }
}
