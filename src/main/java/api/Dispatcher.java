package api;

/**
 * Hands an SDK call's outcome to its caller, as {@code util.ui2.CallbackDispatcher} uses it: runs a
 * task on the caller's side ({@code post}) and delivers the result there. Written from its caller
 * (no file of the tree holds it or creates one).
 */
public interface Dispatcher<T> {
    void post(Runnable task);

    void deliver(ApiResult<T> result);
}
