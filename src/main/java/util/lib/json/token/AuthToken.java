package util.lib.json.token;

import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Date;

/**
 * A JSON web token as the cache keeps it: its claims, read through java-jwt. The signature is not
 * checked.
 */
public final class AuthToken {

    private final DecodedJWT jwt;

    public AuthToken(String token) {
        jwt = JWT.decode(token);
    }

    /** The claim of that name. */
    public Claim getClaim(String name) {
        return jwt.getClaim(name);
    }

    /** The time of the "exp" claim, or null when the token has none. */
    public Date getExpiresAt() {
        return jwt.getExpiresAt();
    }

    /** True when the "exp" time, plus {@code leewaySeconds}, has passed. */
    public boolean isExpired(long leewaySeconds) {
        Date expiresAt = getExpiresAt();
        return expiresAt != null
                && System.currentTimeMillis() > expiresAt.getTime() + leewaySeconds * 1000L;
    }
}
