package util.cache3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.core.a_2;
import com.galtador.welrotec.d1.core.b_2;

import util.gateway.CardRequest;

/**
 * The card reader's token client, written from its caller `util.gateway.CardSession` (members called only).
 * No file shows its store or its gateway's protocol: it keeps the reader id and the gateway's address, holds no
 * token, and its gateway calls report failure through their callback.
 */
public final class SecureTokenClient {

    private final String readerId;
    private final String gatewayUrl;

    public SecureTokenClient(@NonNull String readerId, @NonNull String gatewayUrl) throws b_2 {
        this.readerId = readerId;
        this.gatewayUrl = gatewayUrl;
    }

    /** The stored token; none is stored. */
    public static String readToken(@NonNull Context context) throws b_2 {
        return null;
    }

    /** Clears the stored token; none is stored. */
    public static void clearStore(@NonNull Context context) throws b_2 {
    }

    public void initAsync(@NonNull Context context, @NonNull a_2<Void> callback) {
        callback.a(b_2.h(b_2.a_2.i));
    }

    public void syncAsync(@NonNull Context context, @NonNull CardRequest request, @NonNull a_2<byte[]> callback) {
        callback.a(b_2.h(b_2.a_2.i));
    }

    public void runSelfCheck(@NonNull Context context, @NonNull byte[] input, @NonNull a_2<Void> callback) {
        callback.a(b_2.h(b_2.a_2.i));
    }
}
