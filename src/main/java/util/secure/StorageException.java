package util.secure;

/**
 * A failure of the secure store: a database step ({@link StoreErrorCode}) or a cipher step ({@link Reason}),
 * with the exception that caused it.
 */
public class StorageException extends Exception {

    /** The database step that failed. */
    public enum StoreErrorCode {
        OPEN_FAILED,
        QUERY_FAILED,
        INSERT_FAILED,
        DELETE_FAILED,
        CLOSE_FAILED
    }

    /** The cipher step that failed. */
    public enum Reason {
        ENCRYPT_FAILED,
        DECRYPT_FAILED
    }

    private final StoreErrorCode errorCode;
    private final Reason reason;

    public StorageException(StoreErrorCode errorCode, Throwable cause) {
        super(errorCode.name(), cause);
        this.errorCode = errorCode;
        this.reason = null;
    }

    public StorageException(Reason reason, Throwable cause) {
        super(reason.name(), cause);
        this.errorCode = null;
        this.reason = reason;
    }

    public StoreErrorCode getErrorCode() {
        return errorCode;
    }

    public Reason getReason() {
        return reason;
    }
}
