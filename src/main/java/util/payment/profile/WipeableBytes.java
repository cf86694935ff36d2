package util.payment.profile;

import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.core.d_2;
import util.support.ByteUtils;

/**
 * Contains a wipeable array of bytes.
 *
 */
public class WipeableBytes implements d_2 {

    /**
     * Wrapped bytes.
     *
     */
    private final byte[] data;

    /**
     * Creates an array using the given bytes.
     *
     * @param bytes wrapped bytes.
     */
    public WipeableBytes(@NonNull final byte[] bytes) {
        // The array is stored by reference, not copied. Clearing through a() therefore affects the
        // caller's array, and later writes by the caller show through getBytes.
        this.data = bytes;
    }

    /**
     * Clears the wrapped bytes.
     */
    @Override
    public void a() {
        // This clears the same array that getBytes hands out, so it should run only after every
        // reader is done with those bytes.
        ByteUtils.clearBytes(this.data);
    }

    /**
     * Returns the wrapped bytes.
     *
     * @return byte array.
     */
    @NonNull
    public final byte[] getBytes() {
        return this.data;
    }
}
