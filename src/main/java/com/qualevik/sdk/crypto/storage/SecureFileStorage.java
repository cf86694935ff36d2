package com.qualevik.sdk.crypto.storage;

import android.content.Context;

import com.qualevik.sdk.crypto.Cryptography;
import com.qualevik.sdk.crypto.SecureStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;

/** Values kept encrypted, one file per key, in the app's private files. */
public class SecureFileStorage implements SecureStorage {

    private final File folder;
    private final Cryptography cryptography;
    private final SecretKey secretKey;

    public SecureFileStorage(Context context, Cryptography cryptography, SecretKey secretKey) {
        this.folder = new File(context.getFilesDir(), "daon.secure");
        this.cryptography = cryptography;
        this.secretKey = secretKey;
    }

    private File fileFor(String key) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : hash) {
                name.append(String.format("%02x", b));
            }
            return new File(folder, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void write(String key, byte[] value) throws Exception {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        try (FileOutputStream out = new FileOutputStream(fileFor(key))) {
            out.write(encrypt(value));
        }
    }

    @Override
    public byte[] read(String key) throws Exception {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
        }
        return decrypt(data);
    }

    @Override
    public boolean exists(String key) {
        return fileFor(key).isFile();
    }

    @Override
    public boolean remove(String key) {
        return fileFor(key).delete();
    }

    @Override
    public byte[] encrypt(byte[] input) throws Exception {
        return cryptography.encrypt(input, secretKey);
    }

    @Override
    public byte[] decrypt(byte[] input) throws Exception {
        return cryptography.decrypt(input, secretKey);
    }
}
