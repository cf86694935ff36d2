package util.security.probe;

import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.core.a_2;
import com.galtador.welrotec.d1.core.b_2;

import java.util.EnumMap;
import java.util.Map;

import util.http.HttpException;
import util.payment.profile.AuthType;

/**
 * The client the sign-in tasks of this package ({@link LoginTask}, {@link SubmitTask} and their
 * listeners) belong to, written from their calls: the service's URL, the client's id and key, its
 * two crypto keys, and the {@code access$} members through which those tasks read them. Only the
 * members the tasks call are here.
 */
public final class ApiClient {

    private final String url;
    private final String clientId;
    private final String clientKey;
    private final byte[] cryptoPublicKey;
    private final byte[] cryptoPrivateModulusKey;
    /** The code length of each way of confirming; nothing registers one. */
    private final Map<AuthType, Integer> codeLengths = new EnumMap<>(AuthType.class);

    public ApiClient(@NonNull String url, @NonNull String clientId, @NonNull String clientKey,
                     @NonNull byte[] cryptoPublicKey, @NonNull byte[] cryptoPrivateModulusKey) {
        this.url = url;
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.cryptoPublicKey = cryptoPublicKey;
        this.cryptoPrivateModulusKey = cryptoPrivateModulusKey;
    }

    /** The client's crypto public key. */
    static byte[] access$4800(ApiClient client) {
        return client.cryptoPublicKey;
    }

    /** The service's URL. */
    static String access$4900(ApiClient client) {
        return client.url;
    }

    /** The client id. */
    static String access$5200(ApiClient client) {
        return client.clientId;
    }

    /** The number of characters a code of this kind has: 0 where none is registered. */
    static int access$5600(ApiClient client, AuthType authType) {
        Integer length = client.codeLengths.get(authType);
        return length != null ? length : 0;
    }

    /** The client key. */
    static String access$5700(ApiClient client) {
        return client.clientKey;
    }

    /**
     * Hands a session's confirmation (the typed code, or the kind of confirmation) on. No file shows
     * the request that would carry it, so the callback is told that it was not sent.
     */
    static void access$5800(ApiClient client, String userId, String sessionKey, a_2 callback, byte[] confirmation) {
        callback.a(b_2.d(new HttpException(HttpException.ErrorKind.GENERIC, "no request carries a confirmation")));
    }

    /** The client's crypto private modulus key. */
    static byte[] access$6200(ApiClient client) {
        return client.cryptoPrivateModulusKey;
    }
}
