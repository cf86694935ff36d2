package util.payment.profile;

import androidx.annotation.NonNull;

import util.support.ByteUtils;
import util.support.Callback2;

/**
 * Contains a wipeable array of bytes.
 *
 */
public final class KeyBytes implements Callback2 {

    /**
     * Key bytes.
     *
     */
    private final byte[] data;

    /**
     * Creates an array using the given bytes.
     *
     * @param bytes key bytes.
     */
    public KeyBytes(@NonNull final byte[] bytes) {
        // The array is kept by reference, so run() clears the very array the caller passed in.
        this.data = bytes;
    }

    /**
     * Clears the key bytes.
     */
    @Override
    public final void run() {
        // Here run() is the clearing step, not a task body. Any executor that invokes it wipes the
        // key bytes returned by getKeyBytes.
        ByteUtils.clearBytes(this.data);
    }

    /**
     * Returns the key bytes.
     *
     * @return byte array.
     */
    @NonNull
    public final byte[] getKeyBytes() {
        return this.data;
    }
}
