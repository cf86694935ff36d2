package api;

/**
 * The outcome of an SDK call, as its callers read it: whether it succeeded, its result, and a failure's error code and detail.
 * Written from its callers (no file of the tree holds it).
 */
public interface ApiResult<T> {
    boolean isSuccessful();

    T getResult();
    int getErrorCode();
    String getErrorDetail();
}
