package codec;

import com.selrelix.selrelix_sdk.data.utils.GsonUtil;

import app.otp.model.SeedHashParams;

/**
 * A soft token's seed parameters as JSON text and back.
 */
public final class TokenCodec {
    private TokenCodec() {
    }

    public static String serialize(SeedHashParams token) {
        return GsonUtil.toJson(token);
    }

    public static SeedHashParams deserialize(String json) {
        return GsonUtil.fromJson(json, SeedHashParams.class);
    }
}
