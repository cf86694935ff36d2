package util.security.crypto.params;

import util.crypto.engine.CipherParameters;

/** A derived key's bytes (written from app.crypto3.CryptoUtil, which reads them with getKey()). */
public class KeyParameter implements CipherParameters {
    private final byte[] key;

    public KeyParameter(byte[] key) {
        this.key = key.clone();
    }

    public byte[] getKey() {
        return key.clone();
    }
}
