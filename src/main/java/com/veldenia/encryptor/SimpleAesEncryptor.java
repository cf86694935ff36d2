/*
 * Keeps a generated AES key in a file named after the encryptor and hands ciphers to the
 * AesEncryptor base class, recording each cipher's IV as a length-prefixed header. generateKey has
 * to run before getSecretKey can find the key file. Both the key file and the cipher header use
 * the same layout: a four-byte int length, then the raw bytes. On encryption makeEncryptCipher
 * builds a cipher with a new IV and writeCipherHeader writes that IV out; on decryption
 * readCipherHeader reads the IV back and sets up the decrypting cipher. The key file path travels
 * in the Parcel, so a recreated instance reads the same file.
 */
package com.veldenia.encryptor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.util.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SimpleAesEncryptor extends AesEncryptor {

    /**
     * The key file lives in the directory given to the constructor; for example, name "vault" and
     * dir /data/x give /data/x/vault.key.
     */
    protected File secretKeyFile;

    public SimpleAesEncryptor(String name, File dir) {
        super(name);
        secretKeyFile = new File(dir, name + ".key");
    }

    @Override
    public void generateKey(Context context) throws GeneralSecurityException, IOException {
        // currently SimpleAesEncryptor does not require context
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        SecretKey secretKey = keyGen.generateKey();
        // This replaces any existing key file, so data encrypted under the earlier key can no
        // longer be decrypted by this encryptor.
        saveSecretKey(context, secretKey);
    }

    @Override
    protected SecretKey getSecretKey() throws GeneralSecurityException, IOException {
        DataInputStream is = null;
        // the stream is closed together with the failure, if any
        Exception error = null;
        try {
            is = new DataInputStream(new FileInputStream(secretKeyFile));
            // This is the big-endian length prefix written by saveSecretKey; a truncated file
            // makes readInt or readFully throw EOFException.
            int keyLen = is.readInt();
            byte[] keyBytes = new byte[keyLen];
            is.readFully(keyBytes);
            return new SecretKeySpec(keyBytes, 0, keyLen, "AES");
        } catch (Exception e) {
            error = e;
            throw e;
        } finally {
            StreamUtils.closeStream(is, error);
        }
    }

    @Override
    protected Cipher makeEncryptCipher(String algorithm, SecretKey secretKey) throws GeneralSecurityException {
        Cipher encryptCipher = Cipher.getInstance(algorithm);
        // A new 12-byte IV is requested for every cipher made here, so no two encryptions share an
        // IV through this method.
        byte[] iv = genBytes(12);
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        return encryptCipher;
    }

    @Override
    protected Cipher readCipherHeader(String algorithm, SecretKey secretKey, DataInputStream is) throws GeneralSecurityException, IOException {
        // The IV length comes from the stream rather than being fixed, so the cipher gets whatever
        // writeCipherHeader stored, for example the int 12 followed by 12 IV bytes.
        int ivLength = is.readInt();
        byte[] iv = new byte[ivLength];
        is.readFully(iv);
        // algorithm must match the one used for encryption, or init or decryption fails.
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        return cipher;
    }

    protected void saveSecretKey(Context context, SecretKey key) throws IOException {
        DataOutputStream os = null;
        // the stream is closed together with the failure, if any
        Exception error = null;
        try {
            os = new DataOutputStream(new FileOutputStream(secretKeyFile));
            // For a 128-bit key getEncoded returns 16 bytes, so the file holds 4 + 16 = 20 bytes.
            byte[] keyBytes = key.getEncoded();
            os.writeInt(keyBytes.length);
            os.write(keyBytes);
        } catch (Exception e) {
            error = e;
            throw e;
        } finally {
            StreamUtils.closeStream(os, error);
        }
    }

    @Override
    protected void writeCipherHeader(Cipher cipher, DataOutputStream os) throws GeneralSecurityException, IOException {
        // The IV is read from the cipher itself, so the header always records the IV actually in
        // use, in the int-length-then-bytes layout that readCipherHeader reads.
        IvParameterSpec paramSpec = getParameterSpec(cipher);
        byte[] ivBytes = getSpecIV(paramSpec);
        os.writeInt(ivBytes.length);
        os.write(ivBytes);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass fields are written first and the path last; the Parcel constructor must
        // read them back in the same order.
        super.writeToParcel(parcel, i);
        parcel.writeString(secretKeyFile.toString());
    }

    public SimpleAesEncryptor(Parcel parcel) {
        super(parcel);
        secretKeyFile = new File(parcel.readString());
    }

    /**
     * Android uses CREATOR to unmarshal instances written by writeToParcel.
     */
    public static final Parcelable.Creator<SimpleAesEncryptor> CREATOR = new Parcelable.Creator<SimpleAesEncryptor>()
    {
        @Override
        public SimpleAesEncryptor createFromParcel(Parcel parcel) {
            return new SimpleAesEncryptor(parcel);
        }

        @Override
        public SimpleAesEncryptor[] newArray(int size) {
            return new SimpleAesEncryptor[size];
        }
    };


    /**
     * This is static, so callers can check support without creating an instance.
     */
    public static boolean isEncryptorSupported() { return true; }

    @Override
    public boolean isSupported() {
        return isEncryptorSupported();
    }
}
