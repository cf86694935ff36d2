package token;

import com.selrelix.selrelix_sdk.encryptor.utils.ShaUtils;

/**
 * The token that stands for a face configuration URL: its SHA-256, so a changed URL gives
 * another token.
 */
public final class TokenGenerator {
    private TokenGenerator() {
    }

    public static String generateToken(String url) {
        return ShaUtils.stringToSHA256(url);
    }
}
