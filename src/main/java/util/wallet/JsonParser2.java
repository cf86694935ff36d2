package util.wallet;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiResult;

/**
 * Validates a configuration answer, with the members its caller ({@code util.enrollment2.CardStatusTask}) calls:
 * the answer is valid when it is a JSON object; a token is valid when it is not empty. Nothing shows more checks.
 */
public final class JsonParser2 {
    public static final JsonParser2 parser = new JsonParser2();

    private JsonParser2() {
    }

    public ApiResult<Boolean> validate(String json, String token) {
        String error = null;
        if (token == null || token.isEmpty()) {
            error = "empty token";
        } else {
            try {
                new JSONObject(json);
            } catch (JSONException | NullPointerException e) {
                error = e.getMessage();
            }
        }
        final String message = error;
        return new ApiResult<Boolean>() {
            @Override
            public boolean isSuccessful() {
                return message == null;
            }

            @Override
            public Boolean getResult() {
                return message == null;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }
}
