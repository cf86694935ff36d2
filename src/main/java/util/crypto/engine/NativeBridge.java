package util.crypto.engine;

import java.security.SecureRandom;

/**
 * Gives the engines their source of randomness.
 */
public final class NativeBridge {
    private NativeBridge() {
    }

    /** The given source, or a new SecureRandom when none is given. */
    public static SecureRandom getSecureRandom(SecureRandom random) {
        return random != null ? random : new SecureRandom();
    }
}
