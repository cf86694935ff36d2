/*
 * Pairs an EnrollmentRequest with the Callback2 that AsyncRequester notifies once the request
 * ends.
 */
package util.h.xy.request;

public final class RequestTask {
    private EnrollmentRequest request;
    private Callback2 callback;
    private static int stateA = 0;
    private static int stateB = 1;

    private RequestTask() {

    }

    public RequestTask(EnrollmentRequest request, Callback2 callback) {
        this.request = request;
        this.callback = callback;
    }

    public final Callback2 getCallback() {
        // (a ^ b) + ((a & b) << 1) equals a + b, so stateB becomes (stateA + 9) % 128, e.g. 9 when
        // stateA is 0. Both branches return the same callback.
        int sum = (stateA ^ 9) + ((stateA & 9) << 1);
        stateB = sum % 128;
        boolean odd = sum % 2 != 0;
        if (!odd) {
            return callback;
        } else {
            return callback;
        }
    }

    public final EnrollmentRequest getRequest() {
        // Sets stateB to (stateA + 63) % 128, then stateA to (stateB + 77) % 128; neither changes
        // the returned request.
        int sum = (stateA ^ 63) + ((stateA & 63) << 1);
        stateB = sum % 128;
        EnrollmentRequest result = request;
        sum = (stateB ^ 77) + ((stateB & 77) << 1);
        stateA = sum % 128;
        return result;
    }

    public interface Callback2 {
        void onSuccess(HttpFetcher tracingFetcher);

        void onError(ResponseCodeException exception);
    }
}
