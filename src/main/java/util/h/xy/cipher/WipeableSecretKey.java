package util.h.xy.cipher;

import javax.crypto.spec.SecretKeySpec;

import secure.ConfigDecryptor;

/**
 * A {@link SecretKeySpec} supporting key material that can be overwritten on demand.
 *
 * <p>A copy of the key is kept inside the object and {@link #wipe()} lets callers
 * overwrite it once the key is no longer needed.</p>
 */
public final class WipeableSecretKey extends SecretKeySpec {

    private static final long serialVersionUID = 7155901954517287060L;

    /** The only stored copy of the key bytes; the superclass is given zeros of the same length. */
    private final byte[] keyBytes;

    /**
     * @param key         raw key material
     * @param algorithm   JCA algorithm name
     * @param wipeInput   if {@code true} overwrites {@code key} in place after copying
     */
    public WipeableSecretKey(byte[] key, String algorithm, boolean wipeInput) {
        super(new byte[key.length], algorithm);
        this.keyBytes = key.clone();
        if (wipeInput) {
            ConfigDecryptor.wipe(key);
        }
    }

    /** Overwrites the stored copy of the key bytes. */
    public final void wipe() {
        ConfigDecryptor.wipe(this.keyBytes);
    }

    /** Returns a fresh defensive copy of the key bytes. */
    @Override
    public final byte[] getEncoded() {
        return keyBytes.clone();
    }
}
