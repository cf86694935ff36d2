/*
 * Builds Cryptography, SecureKeyStore and SecureStorage instances. Each store or storage gets a
 * cipher plus an AES key taken from default shared preferences through getOrCreateCipherKey.
 * Overloads that take an old cipher key use LegacyAesCryptography when that key is non-null and
 * fall back to the plain overloads otherwise.
 */
package com.qualevik.sdk.crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.qualevik.sdk.crypto.cipher.AesCryptography;
import com.qualevik.sdk.crypto.cipher.LegacyAesCryptography;
import com.qualevik.sdk.crypto.encoding.Base64Codec;
import com.qualevik.sdk.crypto.keystore.AndroidSecureKeyStore;
import com.qualevik.sdk.crypto.storage.SecureFileStorage;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecureStorageFactory {

	public static Cryptography getCryptographyInstance() {
		return new AesCryptography();
	}

	public static SecureKeyStore getKeyStoreInstance(Context context, Bundle configuration) throws NoSuchAlgorithmException {
		return new AndroidSecureKeyStore(context, getCryptographyInstance(),
				getOrCreateCipherKey(context), configuration);
	}

	public static SecureStorage getStorageInstance(Context context) {
		return new SecureFileStorage(context, getCryptographyInstance(),
				getOrCreateCipherKey(context));
	}

	public static Cryptography getCryptographyInstance(String oldCipherKey) {
		return new LegacyAesCryptography(oldCipherKey);
	}

	/**
	 * A null oldCipherKey must go down this path rather than into LegacyAesCryptography, whose key
	 * derivation calls toCharArray on the password.
	 */
	public static SecureKeyStore getKeyStoreInstance(Context context, String oldCipherKey, Bundle configuration) throws NoSuchAlgorithmException {
		if(oldCipherKey == null)
			return getKeyStoreInstance(context, configuration);
		else
			return new AndroidSecureKeyStore(context, getCryptographyInstance(oldCipherKey),
				getOrCreateCipherKey(context), configuration);
	}

	public static SecureStorage getStorageInstance(Context context, String oldCipherKey) {
		if(oldCipherKey == null)
			return getStorageInstance(context);
		else
			return new SecureFileStorage(context, getCryptographyInstance(oldCipherKey),
				getOrCreateCipherKey(context));
	}

	@SuppressLint("CommitPrefEdits")
    private static SecretKey getOrCreateCipherKey(Context context) {
		// Returns the key stored Base64-encoded under the preference entry, or generates a 256-bit
		// AES key, stores it and returns it. Any exception is printed, and if it happens before
		// generateKey returns, null is returned.
		SecretKey key = null;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String cipherKey = preferences.getString("daon.cipher.2", null);
		if(cipherKey != null){
			byte[] keyBytes = Base64Codec.decode(cipherKey);
			key = new SecretKeySpec(keyBytes, "AES");
		}
		else {
			try {
				KeyGenerator keyGen = KeyGenerator.getInstance("AES");
				keyGen.init(256);
				key = keyGen.generateKey();
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("daon.cipher.2", Base64Codec.encode(key.getEncoded()));
				// commit writes synchronously, so the key is persisted before any later instance
				// reads the entry and gets the same key.
				editor.commit();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		return key;
	}
}
