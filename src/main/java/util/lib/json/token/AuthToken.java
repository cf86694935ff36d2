package util.lib.json.token;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * A JSON web token as the cache keeps it: the claims of its payload (the second of its three
 * dot-separated, base64url-encoded parts). The signature is not checked.
 */
public final class AuthToken {

    private final JSONObject payload;

    public AuthToken(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JSON web token: " + parts.length + " parts");
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            payload = new JSONObject(new String(json, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            throw new IllegalArgumentException("the token's payload is not JSON", e);
        }
    }

    /** The claim of that name (its value is null when the payload has none). */
    public Claim getClaim(String name) {
        return new Claim(payload.opt(name));
    }

    /** The time of the "exp" claim, or null when the token has none. */
    public Date getExpiresAt() {
        Object exp = payload.opt("exp");
        if (!(exp instanceof Number)) {
            return null;
        }
        return new Date(((Number) exp).longValue() * 1000L);
    }

    /** True when the "exp" time, plus {@code leewaySeconds}, has passed. */
    public boolean isExpired(long leewaySeconds) {
        Date expiresAt = getExpiresAt();
        return expiresAt != null
                && System.currentTimeMillis() > expiresAt.getTime() + leewaySeconds * 1000L;
    }

    /** One claim's value. */
    public static final class Claim {
        private final Object value;

        Claim(Object value) {
            this.value = value;
        }

        /** The value as text, or null when it is missing or not a string. */
        public String asString() {
            return value instanceof String ? (String) value : null;
        }
    }
}
