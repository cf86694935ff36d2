/*
 * Defines the checked exception for crypto operations, carrying an ErrorKind detail with the
 * message and, in one constructor, a cause. getDetail returns that detail and also updates a
 * static counter.
 */
package util.crypto.api;

/**
 * Error raised by the crypto operations.
 */
public final class CryptoException extends Exception {
    private static final long serialVersionUID = -8208748247352059308L;

    private ErrorKind detail;
    private static int slot;

    private static int cursor;
    static {
        cursor = 1;
    }

    /**
     * Constructor with a cause.
     */
    public CryptoException(ErrorKind det, String errorMesssage,
            Throwable embeddedException) {
        super(errorMesssage, embeddedException);
        ErrorKind defaultKind = ErrorKind.DEFAULT;
        detail = det;
    }

    /**
     * Constructor for specific error
     */
    public CryptoException(ErrorKind det, String errorMesssage) {
        super(errorMesssage);
        ErrorKind defaultKind = ErrorKind.DEFAULT;
        detail = det;
    }

    public final ErrorKind getDetail() {
        // (a|b)<<1 minus a^b equals a+b, so with cursor fixed at 1 the difference is 30, slot
        // becomes 30, and either branch returns the stored detail.
        int j = (cursor | 29) << 1;
        int i = cursor ^ 29;
        slot = (j - i) % 128;
        boolean bool = (j - i) % 2 != 0;
        if (!bool)
            return detail;
        return detail;
    }
}
