package util.auth2;

import androidx.annotation.NonNull;

/**
 * The client message of {@link SecureCall}: the user and access token it is sent for, the request
 * data it encrypts, and the key and IV it encrypts with. Written from SecureCall's calls.
 */
public final class TokenBundle extends ClientInfo {
    private final String userName;
    private final String accessToken;
    private final byte[] requestData;
    private final byte[] key;
    private final byte[] iv;

    public TokenBundle(@NonNull String userName, @NonNull String accessToken, @NonNull byte[] requestData,
                       @NonNull byte[] key, @NonNull byte[] iv) {
        super(accessToken, userName);
        this.userName = userName;
        this.accessToken = accessToken;
        this.requestData = requestData;
        this.key = key;
        this.iv = iv;
    }

    @NonNull
    public final String getUserName() {
        return userName;
    }

    @NonNull
    public final String getAccessToken() {
        return accessToken;
    }

    @NonNull
    public final byte[] getRequestData() {
        return requestData;
    }

    @NonNull
    public final byte[] getKey() {
        return key;
    }

    @NonNull
    public final byte[] getIv() {
        return iv;
    }
}
