package async;

/**
 * Receives the result of type T of an {@link AsyncOperation}; written from its callers, which call no
 * member of it.
 */
public interface ResultCallback<T> {
}
