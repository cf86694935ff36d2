package crypto3;

/**
 * Client error code of a decrypted server answer (the handshake maps the server's codes to these).
 */
public enum ResultListener {
    NO_ERROR,
    INVALID_REQUEST,
    UNSUPPORTED_VERSION,
    INVALID_PUBLIC_KEY,
    INVALID_SESSION_IDENTIFIER,
    INVALID_TIMESTAMP,
    SERVER_ERROR
}
