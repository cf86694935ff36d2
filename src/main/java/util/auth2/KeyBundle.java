package util.auth2;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import util.support.ByteUtils;

/**
 * The client message of a sign-in with a typed code ({@link SecureLoginTask}): the user and the
 * session token it is sent for, the client's id and key (the {@link ClientInfo} name and version),
 * the client's two crypto keys and the code. {@link #run()} clears the code once the sign-in ends.
 */
public final class KeyBundle extends ClientInfo {
    private final String userId;
    private final String token;
    private final byte[] key;
    private final byte[] iv;
    private final byte[] code;

    public KeyBundle(@NonNull String userId, @NonNull String clientId, @NonNull String clientKey, @NonNull String token,
                     @NonNull byte[] key, @NonNull byte[] iv, @NonNull byte[] code) {
        super(clientKey, clientId);
        this.userId = userId;
        this.token = token;
        this.key = key;
        this.iv = iv;
        this.code = code;
    }

    @NonNull
    public final String getUserId() {
        return userId;
    }

    @NonNull
    public final String getToken() {
        return token;
    }

    @NonNull
    public final byte[] getKey() {
        return key;
    }

    @NonNull
    public final byte[] getIv() {
        return iv;
    }

    /** The typed code, as text. */
    @NonNull
    public final String getSalt() {
        return new String(code, StandardCharsets.UTF_8);
    }

    public final void run() {
        ByteUtils.clearBytes(code);
    }
}
