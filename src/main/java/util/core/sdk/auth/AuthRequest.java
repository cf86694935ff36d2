package util.core.sdk.auth;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import api.ApiResult;

import util.auth.BaseHolder;
import util.auth.Secret;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;

/**
 * A JSON request to a server address and path, written from its caller ({@code util.enrollment2.EnrollmentManager2}):
 * it is sent through {@link HttpFetcher}; a 2xx answer is a {@link Secret} with the answer's code, its body as text
 * and its bytes as payload, any other answer or a failed send an unsuccessful result with the HTTP code or the
 * cause.
 */
public final class AuthRequest {
    private final String url;
    private final String subUrl;
    private final JSONObject body;

    public AuthRequest(String url, String subUrl, JSONObject body) {
        this.url = url;
        this.subUrl = subUrl;
        this.body = body;
    }

    public ApiResult<BaseHolder> execute() {
        HttpRequest2 request = new HttpRequest2(url + subUrl, HttpRequest2.AuthScheme.POST);
        request.setHeader("Content-Type", "application/json");
        request.setBody(body.toString());
        final Payload payload;
        try {
            payload = new HttpFetcher(request).execute();
        } catch (HttpException e) {
            return failure(-1, e);
        }
        final int code = payload.getCode();
        if (code < 200 || code > 299) {
            return failure(code, null);
        }
        final Secret secret = new Secret(code);
        byte[] data = payload.getData() != null ? payload.getData() : new byte[0];
        secret.setText(new String(data, StandardCharsets.UTF_8));
        secret.setPayload(data);
        return new ApiResult<BaseHolder>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public BaseHolder getResult() {
                return secret;
            }
        };
    }

    private static ApiResult<BaseHolder> failure(final int code, final Throwable cause) {
        return new ApiResult<BaseHolder>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public BaseHolder getResult() {
                return null;
            }

            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public Throwable getCause() {
                return cause;
            }
        };
    }
}
