package com.veldenia.encryptor;

import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES-GCM encryption. A ciphertext is the header "VVAES1", the cipher header a subclass writes
 * (its IV), then the sealed data. Subclasses say where the key lives.
 */
public abstract class AesEncryptor implements Encryptor {

    protected static final String ALGORITHM = "AES/GCM/NoPadding";
    private static final byte[] HEADER = "VVAES1".getBytes(StandardCharsets.US_ASCII);
    private static final SecureRandom RANDOM = new SecureRandom();

    protected final String name;

    protected AesEncryptor(String name) {
        this.name = name;
    }

    protected AesEncryptor(Parcel parcel) {
        this.name = parcel.readString();
    }

    protected abstract SecretKey getSecretKey() throws GeneralSecurityException, IOException;

    protected abstract Cipher makeEncryptCipher(String algorithm, SecretKey secretKey) throws GeneralSecurityException;

    protected abstract Cipher readCipherHeader(String algorithm, SecretKey secretKey, DataInputStream is) throws GeneralSecurityException, IOException;

    protected abstract void writeCipherHeader(Cipher cipher, DataOutputStream os) throws GeneralSecurityException, IOException;

    @Override
    public byte[] encrypt(byte[] plaintext) throws GeneralSecurityException, IOException {
        Cipher cipher = makeEncryptCipher(ALGORITHM, getSecretKey());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream os = new DataOutputStream(bytes);
        os.write(HEADER);
        writeCipherHeader(cipher, os);
        os.write(cipher.doFinal(plaintext));
        os.flush();
        return bytes.toByteArray();
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException, IOException {
        if (ciphertext.length == 0) {
            // No stored data yet (an empty store): nothing to decrypt.
            return ciphertext;
        }
        if (ciphertext.length < HEADER.length || !Arrays.equals(Arrays.copyOf(ciphertext, HEADER.length), HEADER)) {
            throw new GeneralSecurityException("Not encrypted by " + name);
        }
        DataInputStream is = new DataInputStream(new ByteArrayInputStream(ciphertext, HEADER.length, ciphertext.length - HEADER.length));
        Cipher cipher = readCipherHeader(ALGORITHM, getSecretKey(), is);
        byte[] sealed = new byte[is.available()];
        is.readFully(sealed);
        return cipher.doFinal(sealed);
    }

    @Override
    public boolean hasKey() {
        try {
            return getSecretKey() != null;
        } catch (GeneralSecurityException | IOException e) {
            return false;
        }
    }

    @Override
    public byte[] getEncryptHeader() {
        return HEADER.clone();
    }

    protected static byte[] genBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    protected static IvParameterSpec getParameterSpec(Cipher cipher) {
        return new IvParameterSpec(cipher.getIV());
    }

    protected static byte[] getSpecIV(IvParameterSpec spec) {
        return spec.getIV();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + name + ")";
    }
}
