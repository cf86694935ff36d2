/*
 * Creates and rebuilds symmetric keys for the algorithm named in algorithm, which is decoded once
 * from NameCodes.AES_ARRAY when the class loads. Random keys come from KeyGenerator, either as
 * SecretKey objects or as hex strings. Existing key material is wrapped in a SecretKeySpec,
 * starting from either a hex string or raw bytes.
 */
package com.selrelix.selrelix_sdk.encryptor.encryption.api;

import android.os.Build;

import androidx.annotation.NonNull;

import app.accounts.ArrayTextConverter;
import app.accounts.NameCodes;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.utils.HexadecimalConverter;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESKeysGenerator {
    public static final String algorithm = ArrayTextConverter.decode(NameCodes.AES_ARRAY);;
    public static final int AES_KEY_SIZE_128 = 128;
    public static final int AES_KEY_SIZE_256 = 256;

    /**
     * The key size depends on the running platform: 256 bits from API level 26 (Android O) upward,
     * and 128 bits below it.
     */
    public static SecretKey generateRandomAESkey() throws NoSuchAlgorithmException {
        final KeyGenerator keyGen = KeyGenerator.getInstance(algorithm);
        int keySize = AES_KEY_SIZE_128;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keySize = AES_KEY_SIZE_256;
        }
        keyGen.init(keySize);
        return keyGen.generateKey();
    }

    @NonNull
    public static String generateRandomAESkeyHash() throws NoSuchAlgorithmException {
        // Uses the provider's default key size
        SecretKey key = KeyGenerator.getInstance(algorithm).generateKey();
        return HexadecimalConverter.convertToHex(key.getEncoded());
    }

    /**
     * If hex parsing throws NumberFormatException, the string's own bytes in the platform default
     * charset go through convertToHex and back to bytes instead. An empty result raises
     * SDKException before SecretKeySpec is reached.
     */
    public static Key getAesKeyFromHexaString(String key) throws SDKException {
        byte[] secretAESKey;
        try {
            secretAESKey = HexadecimalConverter.hexaStringToBytes(key);
        } catch (NumberFormatException e) {
            final String secretAESKeyInHexa = HexadecimalConverter.convertToHex(key.getBytes());
            secretAESKey = HexadecimalConverter.hexaStringToBytes(secretAESKeyInHexa);
        }
        if (secretAESKey.length > 0) {
            return new SecretKeySpec(secretAESKey, algorithm);
        }
        throw new SDKException("Empty key");
    }

    /**
     * There is no length check here; SecretKeySpec rejects a null or empty array with
     * IllegalArgumentException.
     */
    public static Key getAesKeyFromBytes(byte[] key) {
        return new SecretKeySpec(key, algorithm);
    }
}
