package util.core.sdk.auth;

import com.welrotec.mfs.fenlafen.exception.c_2;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import api.ApiResult;

import util.auth.ApiRequest;
import util.auth.BaseHolder;
import util.auth.Secret;
import util.crypto.api.CryptoException;
import util.sdk.core.result.DefaultApiResult;

/**
 * A JSON request to an address and path, written from its caller ({@code util.enrollment2.EnrollmentManager2}), as
 * {@link ApiRequest} sends it (like {@code util.auth.KeyExchangeRequest}): the JSON's fields go with the request's
 * own, and the answer is a {@link Secret} that holds the answer's body as text and as payload.
 */
public final class AuthRequest extends ApiRequest {
    private final JSONObject body;

    public AuthRequest(String url, String subUrl, JSONObject body) {
        super(url + subUrl);
        this.body = body;
    }

    @Override
    protected Map<String, String> buildHeaders() throws CryptoException, c_2 {
        Map<String, String> params = super.buildHeaders();
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, String.valueOf(body.opt(key)));
        }
        return params;
    }

    @Override
    protected ApiResult<BaseHolder> wrapResult(BaseHolder holder) {
        Secret secret = new Secret(holder.getStatusCode());
        secret.setStatus(holder.getStatus());
        secret.setBody(holder.getBody());
        secret.setError(holder.getError());
        String text = holder.getBody() == null ? "" : holder.getBody();
        secret.setText(text);
        secret.setPayload(text.getBytes(StandardCharsets.UTF_8));
        return new DefaultApiResult<>(secret, true, null);
    }
}
