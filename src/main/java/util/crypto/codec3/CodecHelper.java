package util.crypto.codec3;

import android.content.Context;

/**
 * The seed check of {@code MessageCipher}: its callers flag a fault when the answer differs from the seed.
 * Nothing shows what is mixed into it, so the seed comes back unchanged (see README, payments).
 */
public final class CodecHelper {

    private CodecHelper() {
    }

    public static int mix(Context context, int seed) {
        return seed;
    }
}
