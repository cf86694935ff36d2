package util.h.xy.security;

/**
 * Global singleton registry for the core crypto provider instances.
 */
public final class SecurityProviders {

    private static KeyRing           keyProvider;
    private static CryptoRandomSource randomSource;
    private static ISUserInfoCallback store;

    /** Returns (and lazily creates) the process-wide {@link KeyRing}. */
    public static synchronized KeyRing getKeyProvider() throws CryptoException {
        if (keyProvider == null) {
            keyProvider = new BarcodeCapturePresenterImpl();
        }
        return keyProvider;
    }

    /** Returns (and lazily creates) the process-wide {@link CryptoRandomSource}. */
    public static synchronized CryptoRandomSource getRandomSource() throws CryptoException {
        if (randomSource == null) {
            randomSource = new CharCipher();
        }
        return randomSource;
    }

    /** Returns (and lazily creates) the process-wide {@link ISUserInfoCallback} backing store. */
    public static synchronized ISUserInfoCallback getStore() throws CryptoException {
        if (store == null) {
            store = new ConfigData();
        }
        return store;
    }
}
