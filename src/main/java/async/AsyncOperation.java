package async;

/**
 * An operation that a {@code dcm.WalletService} call starts, its result of type T handed to a
 * {@link ResultCallback}; written from its callers, which call no member of it.
 */
public interface AsyncOperation<T> {
}
