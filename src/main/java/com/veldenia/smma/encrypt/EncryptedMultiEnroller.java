/*
 * Wraps MultiEnroller so that data is decrypted on the way in and encrypted on the way out, using
 * one Encryptor. Path overloads read raw file bytes and pass them to the byte-array overloads,
 * which decrypt them, or pass them through when the encryptor is null, and then call super. On
 * output, getEnrollment and getMedia encrypt what the base class returns. save and saveMedia write
 * those results straight to disk, so saved files are in the same form the load paths expect. The
 * path form of regenerate decrypts both files, regenerates, encrypts the result and writes it back
 * over the enrollment file. Every failure reaches callers as RuntimeException.
 */
package com.veldenia.smma.encrypt;

import com.veldenia.encryptor.Encryptor;
import com.veldenia.smma.MultiEnroller;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class EncryptedMultiEnroller extends MultiEnroller {
    /**
     * When null, every encrypt and decrypt step is a pass-through, so saved files and returned
     * blobs are the base class's plain bytes.
     */
    protected Encryptor encryptor;

    public EncryptedMultiEnroller(Encryptor encryptor) {
        this.encryptor = encryptor;
    }

    @Override
    public int canLoad(String[] names, String fn) {
        try {
            // Raw file bytes; the byte-array overload called next does the decrypting.
            byte[] plaintext = FileUtils.readFileToByteArray(new File(fn));

            return canLoad(names, plaintext);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] getEnrollment() {
        try {
            byte[] plaintext = super.getEnrollment();

            // save depends on this step, since it writes the returned array as it is.
            return encryptor != null ? encryptor.encrypt(plaintext) : plaintext;
        } catch (Exception e) {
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
    public byte[] getMedia() {
        try {
            byte[] plaintext = super.getMedia();

            // saveMedia depends on this step in the same way that save depends on getEnrollment.
            return encryptor != null ? encryptor.encrypt(plaintext) : plaintext;
        } catch (Exception e) {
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
    public void loadMedia(String fn) {
        try {
            byte[] plaintext = FileUtils.readFileToByteArray(new File(fn));

            loadMedia(plaintext);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void regenerate(String[] names, String enrollmentFn, String mediaFn) {
        // The empty options string is the default that both option-less regenerate forms pass
        // down.
        regenerate(names, enrollmentFn, mediaFn, "");
    }

    @Override
    public void save(String fn) {
        try {
            // getEnrollment already encrypts, so no second encryption is applied; ciphertext is
            // the same array.
            byte[] plaintext = getEnrollment();
            byte[] ciphertext = plaintext;

            FileUtils.writeByteArrayToFile(new File(fn), ciphertext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void saveMedia(String fn) {
        try {
            // getMedia already returns encrypted bytes, so they are written without further
            // change.
            byte[] plaintext = getMedia();
            byte[] ciphertext = plaintext;

            FileUtils.writeByteArrayToFile(new File(fn), ciphertext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void regenerate(String[] names, String enrollmentFn, String mediaFn, String options) {
        try {
            // Both files are read in full before anything is written, so overwriting the
            // enrollment file below cannot disturb the input.
            byte[] enrollmentCiphertext = FileUtils.readFileToByteArray(new File(enrollmentFn));
            byte[] mediaCiphertext = FileUtils.readFileToByteArray(new File(mediaFn));
            // Dispatches to the byte-array overload, which decrypts both inputs and encrypts the
            // output, so the bytes written back have the on-disk form that load expects.
            byte[] plaintext = regenerate(names, enrollmentCiphertext, mediaCiphertext, options);
            byte[] ciphertext = plaintext;

            // The regenerated result overwrites the enrollment file, not the media file.
            FileUtils.writeByteArrayToFile(new File(enrollmentFn), ciphertext);
        } catch (IOException e) {
            // Only IOException needs catching here; failures inside the byte-array overload
            // already arrive as RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int canLoad(String[] names, byte[] ciphertext) {
        try {
            // The same decrypt-or-pass-through step runs in each byte-array input overload before
            // super is called.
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

    @Override
    public void loadMedia(byte[] ciphertext) {
        try {
            byte[] plaintext = encryptor != null ? encryptor.decrypt(ciphertext) : ciphertext;

            super.loadMedia(plaintext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] regenerate(String[] names, byte[] enrollmentCiphertext, byte[] mediaCiphertext) {
        return regenerate(names, enrollmentCiphertext, mediaCiphertext, "");
    }

    @Override
    public byte[] regenerate(String[] names, byte[] enrollmentCiphertext, byte[] mediaCiphertext, String options) {
        try {
            // With an encryptor set, the enrollment and media blobs are each decrypted once, super
            // returns plaintext, and that plaintext is encrypted once before it is returned; with
            // a null encryptor, all three steps leave the bytes unchanged.
            byte[] enrollmentPlaintext = encryptor != null ? encryptor.decrypt(enrollmentCiphertext) : enrollmentCiphertext;
            byte[] mediaPlaintext = encryptor != null ? encryptor.decrypt(mediaCiphertext) : mediaCiphertext;
            byte[] plaintext = super.regenerate(names, enrollmentPlaintext, mediaPlaintext, options);
            byte[] ciphertext = encryptor != null ? encryptor.encrypt(plaintext) : plaintext;

            return ciphertext;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Encryptor getEncryptor() {
        return encryptor;
    }

    /**
     * Later saves and loads use the new encryptor; files written under the previous one are not
     * re-encrypted.
     */
    public void setEncryptor(Encryptor encryptor) {
        this.encryptor = encryptor;
    }
}
