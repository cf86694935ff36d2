package util.auth2;

import androidx.annotation.NonNull;

/** The secret bytes that {@link SecureRequest} answers with. Written from its caller. */
public final class SecureResult {
    private final byte[] data;

    public SecureResult(@NonNull byte[] data) {
        this.data = data;
    }

    @NonNull
    public final byte[] getData() {
        return data;
    }
}
