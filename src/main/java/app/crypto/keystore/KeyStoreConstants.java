/*
 * Shared provider name and size constants for key store and cipher code. As static final
 * primitives and strings they are inlined into callers at compile time, so changing a value
 * requires recompiling every class that uses it.
 */
package app.crypto.keystore;

public class KeyStoreConstants {

    /**
     * Provider constants
     */
    public static final String ANDROID_KEY_STORE_PROVIDER = "AndroidKeyStore";

    /**
     * Length constants
     */
    public static final int ALIAS_LENGTH = 47;
    public static final int AES_KEY_LENGTH = 32;
    public static final int GCM_IV_LENGTH = 12;
    public static final int GCM_TAG_LENGTH = 128;
    public static final int KEY_LENGTH_256 = 256;
    public static final int KEY_LENGTH_192 = 192;
    public static final int RSA_KEY_LENGTH_2048 = 2048;
    public static final int RSA_KEY_LENGTH_3072 = 3072;
    public static final int RSA_KEY_LENGTH_4096 = 4096;
    public static final int HMAC_KEY_LENGTH = 256;

    public static final int KEY_PURPOSE_FLAGS = 3;
}
