package util.core.http;

import util.http.Payload;

/**
 * The answer to a util.auth2 request: the {@link Payload} (status code and body) that its send gives,
 * under the name those requests use for it.
 */
public class HttpResponse extends Payload {

    public HttpResponse(int code, byte[] data) {
        super(code, data);
    }
}
