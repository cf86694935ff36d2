package util.auth2;

import androidx.annotation.NonNull;

import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;

/**
 * Base of the util.auth2 requests: a subclass builds its message body from the client info it was
 * given, and {@link #getPayload()} sends it to the url as a request of the subclass's scheme and
 * hands back the answer. Written from its subclasses' calls.
 */
public abstract class ErrorReportBase {
    private final String url;
    private final ClientInfo info;

    protected ErrorReportBase(@NonNull String url, @NonNull ClientInfo info) {
        this.url = url;
        this.info = info;
    }

    /** The message body sent for the given client info. */
    protected abstract String buildMessage(ClientInfo info);

    /** The scheme the request goes with; subclasses may name another. */
    protected HttpRequest2.AuthScheme getDefaultLevel() {
        return HttpRequest2.AuthScheme.DEFAULT;
    }

    /** Sends the message and returns the answer's code and body. */
    protected final Payload getPayload() throws HttpException {
        HttpRequest2 request = new HttpRequest2(url, getDefaultLevel());
        request.setBody(buildMessage(info));
        return new HttpFetcher(request).execute();
    }
}
