package util.h.xy.cipher;

/**
 * Utility that exposes the shared {@link KeyStore2} instance.
 */
public final class KeyProvider {

    /** Lazy holder — class is initialised the first time {@link #getKeyStore()} is called. */
    private static final class LazyHolder {
        static final KeyStore2 instance = new DefaultKeyStore();
    }

    /** Returns the process-wide {@link KeyStore2}. */
    static public KeyStore2 getKeyStore() {
        return LazyHolder.instance;
    }
}
