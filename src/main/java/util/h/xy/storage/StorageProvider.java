package util.h.xy.storage;

/**
 * Holder that supplies the process-wide {@link DatabaseStore} instance.
 */
public final class StorageProvider {

    /** The single store instance shared by every caller. */
    private static final DatabaseStore INSTANCE;

    static {
        INSTANCE = new CharMixer();
    }

    /**
     * Returns the process-wide {@link DatabaseStore}.
     *
     * @return the shared store instance
     */
    public static DatabaseStore getInstance() {
        return INSTANCE;
    }
}
