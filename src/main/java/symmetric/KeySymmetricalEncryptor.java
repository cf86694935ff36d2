package symmetric;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.SymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import java.security.Key;

import app.registration2.AesGcmEncryptor2;

/**
 * AES-GCM text encryptor (Base64 of IV and cipher text, as AesGcmEncryptor2 writes it) with a key
 * of its own, used when a call gives no key.
 */
public class KeySymmetricalEncryptor implements SymmetricalEncryptor {
    private final Key key;
    private final AesGcmEncryptor2 encryptor = new AesGcmEncryptor2();

    public KeySymmetricalEncryptor(Key key) {
        this.key = key;
    }

    @Override
    public byte[] encrypt(byte[] input, Key key) throws SDKException {
        return encryptor.encrypt(input, key != null ? key : this.key);
    }

    @Override
    public byte[] decrypt(byte[] input, Key key) throws SDKException {
        return encryptor.decrypt(input, key != null ? key : this.key);
    }
}
