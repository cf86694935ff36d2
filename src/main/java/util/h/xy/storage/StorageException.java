package util.h.xy.storage;

/**
 * Signals a failure in the local storage layer.
 */
public final class StorageException extends Exception {

    private static final long serialVersionUID = -3660096310826998385L;

    public StorageException(String message) {
        super(message);
    }
}
