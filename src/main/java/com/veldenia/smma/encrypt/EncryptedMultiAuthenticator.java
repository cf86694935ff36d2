/*
 * Wraps MultiAuthenticator so that every enrollment blob passes through Encryptor.decrypt before
 * the base class sees it. The file-path overloads read the whole file into memory and hand the raw
 * bytes to the matching byte-array overload. That overload decrypts the bytes, or passes them
 * unchanged when the encryptor is null, and then calls super. Files on disk are therefore expected
 * in encrypted form. Read errors and decryption errors both reach callers as RuntimeException.
 */
package com.veldenia.smma.encrypt;

import com.veldenia.encryptor.Encryptor;
import com.veldenia.smma.MultiAuthenticator;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class EncryptedMultiAuthenticator extends MultiAuthenticator {
    /**
     * When null, the byte-array overloads pass data to the base class without decrypting it.
     */
    protected Encryptor encryptor;

    public EncryptedMultiAuthenticator(Encryptor encryptor) {
        this.encryptor = encryptor;
    }

    @Override
    public int canLoad(String[] names, String fn) {
        try {
            // These are still the file's raw bytes; decryption happens in the byte-array overload
            // this call dispatches to, not in super.
            byte[] plaintext = FileUtils.readFileToByteArray(new File(fn));

            return canLoad(names, plaintext);
        } catch (IOException e) {
            // The IOException becomes the cause of an unchecked exception, so callers need no
            // checked handling.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelTypes(String fn) {
        try {
            byte[] plaintext = FileUtils.readFileToByteArray(new File(fn));

            return getEnrollmentModelTypes(plaintext);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelVersions(String fn) {
        try {
            byte[] plaintext = FileUtils.readFileToByteArray(new File(fn));

            return getEnrollmentModelVersions(plaintext);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void load(String[] names, String fn) {
        try {
            byte[] plaintext = FileUtils.readFileToByteArray(new File(fn));

            load(names, plaintext);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int canLoad(String[] names, byte[] ciphertext) {
        try {
            // Decryption comes before super, so the base class only ever receives decrypted bytes,
            // or the raw bytes when no encryptor is set.
            byte[] plaintext = encryptor != null ? encryptor.decrypt(ciphertext) : ciphertext;

            return super.canLoad(names, plaintext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelTypes(byte[] ciphertext) {
        try {
            byte[] plaintext = encryptor != null ? encryptor.decrypt(ciphertext) : ciphertext;

            return super.getEnrollmentModelTypes(plaintext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelVersions(byte[] ciphertext) {
        try {
            byte[] plaintext = encryptor != null ? encryptor.decrypt(ciphertext) : ciphertext;

            return super.getEnrollmentModelVersions(plaintext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void load(String[] names, byte[] ciphertext) {
        try {
            byte[] plaintext = encryptor != null ? encryptor.decrypt(ciphertext) : ciphertext;

            super.load(names, plaintext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Encryptor getEncryptor() {
        return encryptor;
    }

    /**
     * Affects only calls made after it; a blob that was loaded earlier is not decrypted again.
     */
    public void setEncryptor(Encryptor encryptor) {
        this.encryptor = encryptor;
    }
}
