/*
 * Declares a source of byte-array transaction material, including signature, certificate, nonce,
 * keys, IV and identifiers, plus a reset method.
 */
package app.transaction3;

public interface TransactionDataSource {
    void reset();

    byte[] getSignature();

    byte[] getCertificate();

    byte[] getNonce();

    byte[] getEncryptionKey();

    byte[] getInitVector();

    byte[] getPrivateKey();

    byte[] getTransactionId();

    byte[] getMacKey();

    byte[] getKeyIdentifier();

    byte[] getPublicKey();

    byte[] getSessionKey();

}
