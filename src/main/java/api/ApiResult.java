package api;

/**
 * The outcome of an SDK call, as its callers read it: whether it succeeded, and its result.
 * Written from its callers (no file of the tree holds it).
 */
public interface ApiResult<T> {
    boolean isSuccessful();

    T getResult();
}
