package keyprovider;

import app.keys.SecretKeyProvider;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * {@link SecretKeyProvider} over the Android Keystore: one AES key under a fixed alias. Where the
 * Keystore provider is missing (a JVM), the key lives in memory for the process.
 */
public class KeyProvider implements SecretKeyProvider {
    static final String KEYSTORE = "AndroidKeyStore";
    static final String ALIAS = "selrelix_device_key";

    private static SecretKey memoryKey;

    @Override
    public Key getKey(boolean create) {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(KEYSTORE);
        } catch (KeyStoreException noKeystore) {
            return memoryKey(create);
        }
        try {
            keyStore.load(null);
            Key key = keyStore.getKey(ALIAS, null);
            if (key == null && create) {
                KeyGenerator generator = KeyGenerator.getInstance("AES", KEYSTORE);
                generator.init(new android.security.keystore.KeyGenParameterSpec.Builder(ALIAS,
                        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT | android.security.keystore.KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                key = generator.generateKey();
            }
            return key;
        } catch (Exception e) {
            // No key: the encryptors refuse a null key with an SDKException that their callers handle.
            return null;
        }
    }

    private static synchronized Key memoryKey(boolean create) {
        if (memoryKey == null && create) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                memoryKey = generator.generateKey();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return memoryKey;
    }
}
