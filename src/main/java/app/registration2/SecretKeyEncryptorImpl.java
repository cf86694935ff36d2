/*
 * Adapts a byte-level key-based encryptor to a String interface, fetching the key from the
 * provider on every call. encrypt requests it with getKey(true) and decrypt with getKey(false).
 * Strings become bytes and back through the platform default charset, and the encryptor's output
 * is wrapped as a String unchanged.
 */
package app.registration2;

import app.keys.KeyProvider;
import app.keys.SecretKeyProvider;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.KeyBasedEncryptor;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.SecretKeyEncryptor;

import java.security.Key;

public final class SecretKeyEncryptorImpl implements SecretKeyEncryptor {
    public final KeyProvider keyProvider;
    public final KeyBasedEncryptor keyBasedEncryptor;

    public SecretKeyEncryptorImpl(SecretKeyProvider keyProvider, KeyBasedEncryptor keyBasedEncryptor) {
        this.keyProvider = keyProvider;
        this.keyBasedEncryptor = keyBasedEncryptor;
    }

    @Override
    public final String decrypt(String message) throws SDKException {
        // The cast cannot fail, because the final field is only ever assigned from the
        // constructor's SecretKeyProvider argument.
        Key key = ((SecretKeyProvider) this.keyProvider).getKey(false);
        byte[] decrypted = this.keyBasedEncryptor.decrypt(message.getBytes(), key);
        return new String(decrypted);
    }

    @Override
    public final String encrypt(String message) throws SDKException {
        Key key = ((SecretKeyProvider) this.keyProvider).getKey(true);
        byte[] encrypted = this.keyBasedEncryptor.encrypt(message.getBytes(), key);
        return new String(encrypted);
    }
}
