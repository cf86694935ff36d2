/*
 * Declares byte values written, read, checked and removed under string keys, plus encryption and
 * decryption of raw bytes.
 */
package com.qualevik.sdk.crypto;

public interface SecureStorage {
    void write(String key, byte[] value) throws Exception;
    byte[] read(String key) throws Exception;
    boolean exists(String key);
    boolean remove(String key);
    byte[] encrypt(byte[] input) throws Exception;
    byte[] decrypt(byte[] input) throws Exception;
}
