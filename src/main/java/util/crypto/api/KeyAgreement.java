package util.crypto.api;

import app.json2.VersionedItems;

/**
 * Something that does key agreement
 */
public interface KeyAgreement {
    /**
     * Handshake
     * 
     * @param sharedKey
     *            The shared key
     * @param iv
     *            The initialization vector
     */
    VersionedItems handshake(byte[] sharedKey, byte[] iv) throws CryptoException;
}
