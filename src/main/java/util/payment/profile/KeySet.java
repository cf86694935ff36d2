package util.payment.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.core.d_2;
import util.support.ByteUtils;

/**
 * Contains four byte arrays that can be cleared together.
 *
 */
public final class KeySet implements d_2 {

    /**
     * First element bytes.
     *
     */
    private final byte[] first;

    /**
     * Second element bytes.
     *
     */
    private final byte[] second;

    /**
     * Third element bytes.
     *
     */
    private final byte[] third;

    /**
     * Fourth element bytes.
     *
     */
    private final byte[] fourth;

    /**
     * Creates an instance using the given parameters.
     *
     * @param key1 first element.
     * @param key2 second element.
     * @param key3 third element.
     * @param key4 fourth element.
     */
    public KeySet(@NonNull final byte[] key1, @NonNull final byte[] key2, @NonNull final byte[] key3, @Nullable final byte[] key4) {
        // All four arrays are held by reference. The first three are declared non-null, while the
        // fourth may be null.
        this.first = key1;
        this.second = key2;
        this.third = key3;
        this.fourth = key4;
    }

    /**
     * Clears all four elements.
     */
    @Override
    public final void a() {
        // a() clears all four arrays in sequence, including the fourth even when it was
        // constructed as null. Each array is also visible through its getter, so clear only when
        // no reader still needs any of them.
        ByteUtils.clearBytes(this.first);
        ByteUtils.clearBytes(this.second);
        ByteUtils.clearBytes(this.third);
        ByteUtils.clearBytes(this.fourth);
    }

    /**
     * Returns the third element.
     *
     * @return third element.
     */
    @NonNull
    public final byte[] getThird() {
        return this.third;
    }

    /**
     * Returns the second element.
     *
     * @return second element.
     */
    @NonNull
    public final byte[] getSecond() {
        return this.second;
    }

    /**
     * Returns the first element.
     *
     * @return first element.
     */
    @NonNull
    public final byte[] getFirst() {
        return this.first;
    }

    /**
     * Returns the fourth element.
     *
     * @return fourth element.
     */
    @Nullable
    public final byte[] getFourth() {
        // The result may be null, because the fourth element is optional at construction. Callers
        // must check it before use, unlike the other three getters.
        return this.fourth;
    }
}
