package util.sdk.security.signature;

import android.content.Context;

/**
 * The signature mode override that {@code util.crypto.jna.NativeLoader.verify} reads: -1 means none, and the
 * configuration's default mode is used. No file sets an override, so there is none.
 */
public final class SignatureConfig {

    public static final SignatureConfig instance = new SignatureConfig();

    private SignatureConfig() {
    }

    public int getOverride(Context context) {
        return -1;
    }
}
