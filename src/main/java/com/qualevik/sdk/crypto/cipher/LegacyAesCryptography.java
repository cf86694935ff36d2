/*
 * Replaces the key handling of AesCryptography: the SecretKey argument is ignored. Each encryption
 * instead derives a fresh AES key from the constructor's password and a random 32-byte salt
 * through the inherited getSecretKey. Output is laid out as the IV (16 bytes), then the salt (32
 * bytes), then the ciphertext, and decrypt reads the first two back to rebuild the same key. The
 * inherited byte-array methods call these overrides, so they too ignore the passed key.
 */
package com.qualevik.sdk.crypto.cipher;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LegacyAesCryptography extends AesCryptography {
    private String password = null;

    public LegacyAesCryptography(String password) {
        this.password = password;
        Log.i("DAON", "Legacy cryptography");
    }

    /**
     * Loops because a single read may return fewer bytes than asked. It returns the count actually
     * read, which is below len only when the stream ended first.
     */
    private static int readFully(InputStream in, byte[] buf, int len) throws IOException {
        int n = 0;
        while (n < len) {
            int r = in.read(buf, n, len - n);
            if (r < 0) break;
            n += r;
        }
        return n;
    }

    @Override
    public byte[] decrypt(InputStream input, OutputStream output, SecretKey secretKey) throws Exception {
        Cipher cipher;
        try {
            byte[] iv = new byte[16];
            // If the stream ends before 16 bytes are read, an Exception is thrown. The salt read
            // below follows the same rule with 32 bytes.
            if (readFully(input, iv, 16) != 16) throw new Exception();
            byte[] salt = new byte[32];
            if (readFully(input, salt, 32) != 32) throw new Exception();
            SecretKey key = getSecretKey(password, salt);
            // getSecretKey returns a key labelled with the PBKDF2 algorithm, so its raw bytes are
            // rewrapped as AES for Cipher.init.
            SecretKeySpec skspec = new SecretKeySpec(key.getEncoded(), "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skspec, new IvParameterSpec(iv));
            CipherInputStream cinput = new CipherInputStream(input, cipher);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            DigestOutputStream digestOutputStream = new DigestOutputStream(output, messageDigest);
            copyStream(cinput, digestOutputStream);
            // As in the parent, this digest covers only the plaintext, while the one from encrypt
            // covers the IV, salt and ciphertext.
            return digestOutputStream.getMessageDigest().digest();
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }

    @Override
    public byte[] encrypt(InputStream input, OutputStream output, SecretKey secretKey) throws Exception {
        Cipher cipher;
        try {
            SecureRandom tempRandom = new SecureRandom();
            byte[] salt = new byte[32];
            tempRandom.nextBytes(salt);
            SecretKey key = getSecretKey(password, salt);
            SecretKeySpec skspec = new SecretKeySpec(key.getEncoded(), "AES");
            byte[] iv = new byte[16];
            tempRandom.nextBytes(iv);
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skspec, new IvParameterSpec(iv));
            CipherInputStream cinput = new CipherInputStream(input, cipher);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            DigestOutputStream digestOutputStream = new DigestOutputStream(output, messageDigest);
            digestOutputStream.write(iv, 0, 16);
            digestOutputStream.write(salt, 0, 32);
            // Example: 20 input bytes give 16 + 32 + 32 = 80 output bytes, which is 32 more than
            // AesCryptography produces for the same input.
            copyStream(cinput, digestOutputStream);
            return digestOutputStream.getMessageDigest().digest();
        } finally {
            // Unlike the parent's encrypt, this closes input as well as output.
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }
}
