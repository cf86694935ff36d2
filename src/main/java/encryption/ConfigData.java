package encryption;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.AESKeysGenerator;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import java.security.Key;

import app.registration2.AesGcmEncryptor2;

/**
 * Encrypts the legacy SDK container's values with the AES key given as the device fingerprint
 * (hex); a fingerprint that is no AES key fails at creation.
 */
public class ConfigData {
    private final Key key;
    private final AesGcmEncryptor2 encryptor = new AesGcmEncryptor2();

    public ConfigData(String fingerprintKey) throws SDKException {
        this.key = AESKeysGenerator.getAesKeyFromHexaString(fingerprintKey);
    }

    public byte[] encrypt(String value) throws SDKException {
        return encryptor.encrypt(value.getBytes(), key);
    }

    public byte[] decrypt(String encrypted) throws SDKException {
        return encryptor.decrypt(encrypted.getBytes(), key);
    }
}
