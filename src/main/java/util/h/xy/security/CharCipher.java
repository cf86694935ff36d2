package util.h.xy.security;

import java.security.SecureRandom;

/**
 * The {@link CryptoRandomSource} that {@link SecurityProviders} creates, over the platform's
 * {@link SecureRandom}; a generated array is 32 bytes (the length no caller shows).
 */
final class CharCipher implements CryptoRandomSource {

    private static final int LENGTH = 32;

    private final SecureRandom random = new SecureRandom();

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void seed(byte[] entropy) {
        random.setSeed(entropy);
    }

    @Override
    public byte[] generate() {
        byte[] bytes = new byte[LENGTH];
        random.nextBytes(bytes);
        return bytes;
    }
}
