package util.crypto.api;

/**
 * The kind of a crypto error, as a CryptoException carries it.
 */
public enum ErrorKind {
    DEFAULT,
    GENERAL,
    CERTIFICATE,
    SIGNATURE,
    SESSION,
    ENCRYPTION,
    KEY,
    SERVER,
    DECRYPTION
}
