package util.h.xy.cipher;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import util.h.xy.security.CryptoException;

/**
 * The process-wide store of named blobs. Each blob is kept sealed with AES-GCM under the store's key, made
 * on first use; erasing drops the key and the blobs sealed under it.
 */
final class DefaultKeyStore implements KeyStore2 {

    private static final int IV_LENGTH = 12;

    private final Map<String, byte[]> sealed = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private SecretKey key;

    @Override
    public synchronized boolean exists(String name) {
        return sealed.containsKey(name);
    }

    @Override
    public synchronized byte[] read(String name) throws CryptoException {
        byte[] blob = sealed.get(name);
        if (blob == null) {
            throw new CryptoException("no blob stored under " + name);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, blob, 0, IV_LENGTH));
            cipher.updateAAD(name.getBytes("UTF-8"));
            return cipher.doFinal(blob, IV_LENGTH, blob.length - IV_LENGTH);
        } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new CryptoException(e.toString());
        }
    }

    @Override
    public synchronized void write(String name, byte[] data) throws CryptoException {
        try {
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256, random);
                key = generator.generateKey();
            }
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            cipher.updateAAD(name.getBytes("UTF-8"));
            byte[] body = cipher.doFinal(data);
            byte[] blob = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, blob, 0, IV_LENGTH);
            System.arraycopy(body, 0, blob, IV_LENGTH, body.length);
            sealed.put(name, blob);
        } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new CryptoException(e.toString());
        }
    }

    @Override
    public synchronized void remove(String name) {
        sealed.remove(name);
    }

    /** The password material matches the previous one. */
    @Override
    public boolean verify(char[] revealedPw, char[] prevRevealedPw) {
        if (revealedPw == null || prevRevealedPw == null) {
            return false;
        }
        byte[] a = new String(revealedPw).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] b = new String(prevRevealedPw).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return MessageDigest.isEqual(a, b);
    }

    @Override
    public synchronized void erase() {
        key = null;
        sealed.clear();
    }
}
