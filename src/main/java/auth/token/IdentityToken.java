/*
 * Declares read access to an access token and its refresh token.
 */
package auth.token;

public interface IdentityToken {

    String getAccessToken();

    String getRefreshToken();
}
