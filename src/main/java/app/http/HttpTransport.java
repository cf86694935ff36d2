package app.http;

import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

import java.util.Map;

/**
 * Sends a request body to a URL with the given headers and returns the server's answer. A server
 * that cannot be reached gives a response with the ERROR_UNREACHABLE code.
 */
public interface HttpTransport {
    HttpResponse post(String url, String body, Map<String, String> headers);
}
