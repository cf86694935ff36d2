/*
 * Fixed after construction, it pairs a random source with a strength in bits, which
 * NonceGenerator.init reads.
 */
package util.crypto.engine;

import java.security.SecureRandom;

public final class KeyGenerationParameters {
    private SecureRandom random;
    private int strength;
    public KeyGenerationParameters(SecureRandom random, int strength) {
        // Stores whatever NativeBridge.getSecureRandom returns for the random passed in, not that
        // argument itself.
        this.random = NativeBridge.getSecureRandom(random);
        this.strength = strength;
    }

    public final int getStrength() {
        return strength;
    }

    public final SecureRandom getRandom() {
        return random;
    }
}
