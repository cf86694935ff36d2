package callback;

/**
 * Receives the result of an enrolment fetch ({@code util.enrollment2.InitRunnable}, {@code FetchRunnable});
 * written from those callers.
 */
public interface ResultCallback {
    void onResult(Object result);
}
