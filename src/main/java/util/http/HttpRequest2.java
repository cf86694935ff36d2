package util.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request that {@link HttpFetcher} sends: its URL, how it is sent, its headers and its body.
 * Its callers (util/http/client, util/rpc) build it from a URL and a scheme, then add headers and
 * a form or JSON body.
 */
public class HttpRequest2 {

    /** The HTTP method a request goes with. */
    public enum Method {
        GET,
        POST
    }

    /** How a request is sent; the signed URL and cookie requests are GETs, the others carry a body. */
    public enum AuthScheme {
        DEFAULT(Method.POST),
        STANDARD(Method.POST),
        GET(Method.GET),
        POST(Method.POST),
        FORM(Method.POST),
        BASIC(Method.POST);

        private final Method method;

        AuthScheme(Method method) {
            this.method = method;
        }
    }

    private final String url;
    private final AuthScheme scheme;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;

    public HttpRequest2(String url, AuthScheme scheme) {
        this.url = url;
        this.scheme = scheme;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return scheme.method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
