/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding under the caller's SecretKey. Each
 * encryption uses a random 16-byte IV that is written in clear ahead of the ciphertext. The stream
 * methods push data through copyStream into a DigestOutputStream and return its SHA-256 digest.
 * The byte-array methods wrap them with in-memory streams and return the written bytes, discarding
 * that digest.
 */
package com.qualevik.sdk.crypto.cipher;

import com.qualevik.sdk.crypto.Cryptography;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class AesCryptography implements Cryptography {
    /**
     * Copies in 1024-byte chunks until read returns -1, then flushes. It closes neither stream and
     * leaves that to its callers.
     */
    protected void copyStream(CipherInputStream input, OutputStream output) throws Exception {
        byte[] buffer = new byte[1024];
        int length;

        while((length = input.read(buffer)) != -1) {
            output.write(buffer, 0, length);
        }

        output.flush();
    }

    @Override
    public byte[] decrypt(InputStream input, OutputStream output, SecretKey secretKey) throws Exception {
        Cipher cipher;
        try {
            byte[] iv = new byte[16];
            // The first 16 bytes must be the IV that encrypt wrote. If the stream ends before 16
            // bytes are read, an Exception is thrown.
            new DataInputStream(input).readFully(iv);
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            CipherInputStream cinput = new CipherInputStream(input, cipher);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            DigestOutputStream digestOutputStream = new DigestOutputStream(output, messageDigest);
            copyStream(cinput, digestOutputStream);
            // This digest covers only the decrypted plaintext, because the IV was read before the
            // DigestOutputStream existed. The digest from encrypt covers the IV and ciphertext, so
            // the two differ for the same data.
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
            byte[] iv = new byte[16];
            tempRandom.nextBytes(iv);
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            CipherInputStream cinput = new CipherInputStream(input, cipher);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            DigestOutputStream digestOutputStream = new DigestOutputStream(output, messageDigest);
            digestOutputStream.write(iv, 0, 16);
            copyStream(cinput, digestOutputStream);
            return digestOutputStream.getMessageDigest().digest();
        } finally {
            // Only output is closed here, and input is left open, unlike in decrypt.
            if (output != null) {
                output.close();
            }
        }
    }

    @Override
    public SecretKey getSecretKey(String password,  byte[] salt) throws Exception {
        // Uses 1000 iterations and a 256-bit output. The same password and salt give the same key,
        // and a null password throws.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        return skf.generateSecret(spec);
    }

    @Override
    public byte[] encrypt(byte[] input, SecretKey secretKey) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        encrypt(new ByteArrayInputStream(input), output, secretKey);
        // The layout is the IV, then the ciphertext. For example, 20 input bytes pad to 32, giving
        // 48 output bytes, and 16 input bytes pad to a full extra block, also giving 48. Closing a
        // ByteArrayOutputStream has no effect, so toByteArray still works.
        return output.toByteArray();
    }

    @Override
    public byte[] decrypt(byte[] input, SecretKey secretKey) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        decrypt(new ByteArrayInputStream(input), output, secretKey);
        return output.toByteArray();
    }

}
