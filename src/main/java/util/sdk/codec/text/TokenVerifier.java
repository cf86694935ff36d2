package util.sdk.codec.text;

import android.content.Context;

import util.crypto.codec3.CodecHelper;

/**
 * The seed check of {@code util.crypto.jna.NativeLoader}: its caller flags a fault (808) when the answer differs
 * from the seed. It is the same check as {@code MessageCipher}'s {@link CodecHelper#mix}, and hands on to it.
 */
public final class TokenVerifier {

    private TokenVerifier() {
    }

    public static int verify(Context context, int seed) {
        return CodecHelper.mix(context, seed);
    }
}
