package util.core.crypto;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.keystore.CipherException;

/**
 * The cipher of one util.auth2 exchange: {@link #encrypt} encrypts the request text with the given
 * transformation, key and IV and keeps them, so that {@link #decrypt} opens the answer with the same;
 * {@link #clear()} wipes what it kept. Written from its callers (SecureCall, SecureRequest,
 * SecureLoginTask, SecureTokenRequest).
 */
public final class CryptoHelper {
    private String transformation;
    private byte[] key;
    private byte[] iv;

    /** Encrypts the text with the given transformation, key and IV, and keeps them for the answer. */
    @NonNull
    public byte[] encrypt(@NonNull String text, @NonNull String transformation, @NonNull byte[] key, @NonNull byte[] iv)
            throws CipherException {
        clear();
        this.transformation = transformation;
        this.key = key.clone();
        this.iv = iv.clone();
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
    }

    /** The sign-in's secret: the text encrypted as {@link #encrypt} does. */
    @NonNull
    public byte[] derive(@NonNull String text, @NonNull String transformation, @NonNull byte[] key, @NonNull byte[] iv)
            throws CipherException {
        return encrypt(text, transformation, key, iv);
    }

    /** Decrypts an answer with what the last {@link #encrypt} kept. */
    @NonNull
    public byte[] decrypt(@NonNull byte[] data) throws CipherException {
        if (transformation == null) {
            throw new CipherException(CipherException.ErrorCode.CODE_1284);
        }
        return run(Cipher.DECRYPT_MODE, data);
    }

    /** Wipes the kept key and IV. */
    public void clear() {
        if (key != null) {
            Arrays.fill(key, (byte) 0);
        }
        if (iv != null) {
            Arrays.fill(iv, (byte) 0);
        }
        key = null;
        iv = null;
        transformation = null;
    }

    private byte[] run(int mode, byte[] data) throws CipherException {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            String algorithm = transformation.split("/")[0];
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            if (transformation.contains("/GCM/")) {
                cipher.init(mode, keySpec, new GCMParameterSpec(128, iv));
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CipherException(CipherException.ErrorCode.CODE_1284, e);
        }
    }
}
