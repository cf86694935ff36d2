package util.h.xy.cipher;

import java.io.IOException;

import util.h.xy.security.CryptoException;

/**
 * Contract for stores that persist and retrieve named blobs.
 */
public interface KeyStore2 {

    /** Returns {@code true} when a stored blob with the given {@code name} exists. */
    boolean exists(String name) throws IOException, CryptoException;

    /** Reads the blob stored under {@code name}. */
    byte[] read(String name) throws IOException, CryptoException;

    /** Stores {@code data} under {@code name}. */
    void write(String name, byte[] data) throws CryptoException, IOException;

    /** Removes the stored blob associated with {@code name}. */
    void remove(String name) throws IOException, CryptoException;

    /** Checks the given password material. */
    boolean verify(char[] revealedPw, char[] prevRevealedPw) throws CryptoException;

    /** Erases the store's key material. */
    void erase() throws CryptoException;
}
