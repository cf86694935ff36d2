package util.bytes.tables;

import util.h.xy.request.EnrollmentRequest;
import util.h.xy.request.HttpFetcher;
import util.h.xy.request.ResponseCodeException;

/**
 * Sends the requesters' requests ({@code util.h.xy.request.SyncRequester}, {@code AsyncRequester}). No file
 * shows where a request goes or what it carries (a request shows only {@code finish}), so nothing is sent:
 * {@link #fetch} fails, and the requesters hand that failure to their callers.
 */
public final class RequestQueue {

    private static final RequestQueue INSTANCE = new RequestQueue();

    private RequestQueue() {
    }

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public HttpFetcher fetch(EnrollmentRequest request) throws ResponseCodeException {
        throw new ResponseCodeException("request not sent: no address", 0);
    }
}
