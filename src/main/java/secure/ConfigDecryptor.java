package secure;

import java.util.Arrays;

/**
 * Helpers for key material that must not outlive its use.
 */
public final class ConfigDecryptor {

    private ConfigDecryptor() {
    }

    /** Overwrites the bytes with zeros. */
    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }
}
