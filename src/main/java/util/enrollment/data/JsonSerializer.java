package util.enrollment.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import util.h.xy.request.HttpFetcher;

/**
 * Reads a server's answer as JSON, with the member the requesters call ({@code util.h.xy.request.SyncRequester},
 * {@code AsyncRequester}): {@link #serialize} gives the answer's body as a JSON text, and fails on a body that is
 * not a JSON object. {@link #readCode} gives the answer's code as {@code util.enrollment.ServerFetchTask} checks it:
 * no file shows a code field in the body, so it is the HTTP status, as text.
 */
public final class JsonSerializer {

    private static final JsonSerializer INSTANCE = new JsonSerializer();

    private JsonSerializer() {
    }

    public static JsonSerializer getInstance() {
        return INSTANCE;
    }

    public String readCode(HttpFetcher response) throws JSONException {
        return String.valueOf(response.getResponseCode());
    }

    public String serialize(HttpFetcher response) throws JSONException {
        return new JSONObject(new String(response.getBody(), StandardCharsets.UTF_8)).toString();
    }
}
