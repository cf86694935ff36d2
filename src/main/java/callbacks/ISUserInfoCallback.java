package callbacks;

/**
 * Result handed to a mobile gateway {@code ResultListener.notifyResult}; no member of it is called.
 */
public interface ISUserInfoCallback {
}
