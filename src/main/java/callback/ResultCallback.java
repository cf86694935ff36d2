package callback;

/**
 * Receives the result of an enrolment fetch ({@code util.enrollment2.InitRunnable}); written from that caller.
 */
public interface ResultCallback {
    void onResult(Object result);
}
