/*
 * AES-GCM encryption whose format is Base64 text of a 12-byte IV followed by the ciphertext and
 * its 128-bit tag. encrypt lets the cipher pick the IV and packs IV plus output into one buffer
 * before encoding. decrypt reverses this by decoding, taking the first 12 bytes as the IV and
 * decrypting the rest. Any failure in either direction is logged and rethrown as
 * EncryptionException with the original message.
 */
package app.registration2;

import android.util.Base64;
import android.util.Log;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.KeyBasedEncryptor;
import com.selrelix.selrelix_sdk.encryptor.exceptions.EncryptionException;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

public final class AesGcmEncryptor2 implements KeyBasedEncryptor {

    @Override
    public final byte[] decrypt(byte[] messageWithSalt, Key securityKey) throws EncryptionException {
        byte[] decryptedMessage = null;
        try {
            byte[] messageBytes = Base64.decode(messageWithSalt, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            final int AES_GCM_IV_LENGTH = 12;
            // The IV is read in place from the first 12 decoded bytes, and the 128-bit tag length
            // must match the encrypt side; the tag is checked in doFinal, so a wrong key or
            // altered data fails there.
            GCMParameterSpec spec = new GCMParameterSpec(128, messageBytes, 0, AES_GCM_IV_LENGTH);
            cipher.init(Cipher.DECRYPT_MODE, securityKey, spec);

            decryptedMessage = cipher.doFinal(messageBytes, AES_GCM_IV_LENGTH, messageBytes.length - AES_GCM_IV_LENGTH);
        } catch (Exception ex) {
            Log.e(AesGcmEncryptor2.class.getCanonicalName(), "decrypt exception", ex);
            throw new EncryptionException(ex.getMessage());
        }
        return decryptedMessage;
    }

    @Override
    public final byte[] encrypt(byte[] message, Key securityKey) throws EncryptionException {
        byte[] encryptedMessage = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            cipher.init(Cipher.ENCRYPT_MODE, securityKey);
            byte[] encrypted = cipher.doFinal(message);

            byte[] iv = cipher.getIV();

            // The buffer holds IV + plaintext + 16-byte tag, which equals 12 + encrypted.length;
            // for example, a 5-byte message gives a 21-byte doFinal result and a 33-byte buffer.
            encryptedMessage = new byte[12 + message.length + 16];

            System.arraycopy(iv, 0, encryptedMessage, 0, 12);
            System.arraycopy(encrypted, 0, encryptedMessage, 12, encrypted.length);

            encryptedMessage = android.util.Base64.encodeToString(encryptedMessage, Base64.DEFAULT).getBytes();
        } catch (Exception ex) {
            Log.e(AesGcmEncryptor2.class.getCanonicalName(), "encrypt exception", ex);
            throw new EncryptionException(ex.getMessage());
        }

        return encryptedMessage;
    }

}
