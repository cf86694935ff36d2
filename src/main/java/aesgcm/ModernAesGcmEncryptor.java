package aesgcm;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.AesGcmEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.TypeEncrypt;
import com.selrelix.selrelix_sdk.encryptor.exceptions.EncryptionException;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.DataCryptoModel;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM without padding: a random 12-byte IV per message, a 128-bit tag, optional additional
 * authenticated data.
 */
public class ModernAesGcmEncryptor implements AesGcmEncryptor {
    static final int IV_LENGTH = 12;
    static final int TAG_BITS = 128;

    @Override
    public DataCryptoModel encrypt(byte[] data, Key key) throws SDKException {
        return encrypt(data, key, null);
    }

    @Override
    public DataCryptoModel encrypt(byte[] data, Key key, byte[] aad) throws SDKException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            if (aad != null) {
                cipher.updateAAD(aad);
            }
            return new DataCryptoModel(cipher.doFinal(data), iv, TypeEncrypt.AES_GCM_NOPADDING);
        } catch (Exception e) {
            throw new EncryptionException(e.getMessage());
        }
    }

    @Override
    public byte[] decrypt(DataCryptoModel model, Key key) throws SDKException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, model.getIv()));
            return cipher.doFinal(model.getCipherText());
        } catch (Exception e) {
            throw new EncryptionException(e.getMessage());
        }
    }
}
