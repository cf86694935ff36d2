package error;

/**
 * A failure of the tokenization SDK: its error code, and the wallet's status code or cause when
 * there is one.
 */
public class CardServiceException extends Exception {

    private final PayErrorCode errorCode;
    private final int statusCode;

    public CardServiceException(PayErrorCode errorCode) {
        this(errorCode, 0, null);
    }

    public CardServiceException(PayErrorCode errorCode, int statusCode) {
        this(errorCode, statusCode, null);
    }

    public CardServiceException(PayErrorCode errorCode, Throwable cause) {
        this(errorCode, 0, cause);
    }

    private CardServiceException(PayErrorCode errorCode, int statusCode, Throwable cause) {
        super(errorCode.getMessage(), cause);
        this.errorCode = errorCode;
        this.statusCode = statusCode;
    }

    public PayErrorCode getErrorCode() {
        return errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
