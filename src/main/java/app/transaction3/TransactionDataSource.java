package app.transaction3;

public interface TransactionDataSource {
    void reset();

    byte[] getSignature();

    byte[] getCertificate();

    byte[] getNonce();

    byte[] getKey();

    byte[] getIv();

    byte[] getCipherText();

    byte[] getTransactionId();

    byte[] getHash();

    byte[] getSalt();

    byte[] getPublicKey();

    byte[] getSessionKey();

}
