/*
 * Produces random byte arrays whose length comes from the strength in KeyGenerationParameters.
 */
package util.crypto.engine;

import java.security.SecureRandom;

public class NonceGenerator {
    protected SecureRandom random;
    protected int length;

    public void init(KeyGenerationParameters param) {
        this.random = param.getRandom();
        // Rounds the strength in bits up to whole bytes: 128 gives (128-1+8)/8 = 16, 129 gives 17,
        // and 1 gives 1.
        this.length = (param.getStrength() - 1 + 8) / 8;
    }

    /**
     * Needs init first, which sets random and length; each call fills and returns a new array.
     */
    public byte[] nextBytes() {
        byte[] data = new byte[length];
        this.random.nextBytes(data);
        return data;
    }
}
