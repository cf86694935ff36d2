package util.http;

/**
 * A request of the HTTP client that failed: the kind of failure and its cause, or the server's
 * status code and the error text it answered.
 */
public class HttpException extends Exception {

    /** What went wrong. */
    public enum ErrorKind {
        GENERIC,
        NETWORK,
        SECURITY,
        SERVER,
        INVALID_RESPONSE,
        INVALID_DATA,
        MALFORMED_DATA,
        ENCODING_FAILED,
        CRYPTO_ERROR,
        WRAPPED,
        KIND_D
    }

    /** Where the error text came from. */
    public enum ErrorSource {
        DEFAULT
    }

    private final ErrorKind kind;
    private final int statusCode;
    private final ErrorSource source;

    public HttpException(ErrorKind kind) {
        this(kind, (String) null);
    }

    public HttpException(ErrorKind kind, String message) {
        super(message != null ? kind + ": " + message : kind.toString());
        this.kind = kind;
        this.statusCode = 0;
        this.source = ErrorSource.DEFAULT;
    }

    public HttpException(ErrorKind kind, Throwable cause) {
        super(kind.toString(), cause);
        this.kind = kind;
        this.statusCode = 0;
        this.source = ErrorSource.DEFAULT;
    }

    /** The server answered {@code statusCode} with the error text {@code message}. */
    public HttpException(int statusCode, String message) {
        this(statusCode, message, ErrorSource.DEFAULT);
    }

    public HttpException(int statusCode, String message, ErrorSource source) {
        super("HTTP " + statusCode + (message != null ? ": " + message : ""));
        this.kind = ErrorKind.SERVER;
        this.statusCode = statusCode;
        this.source = source;
    }

    /** The server answered {@code statusCode}; its error text could not be read ({@code cause}). */
    public HttpException(int statusCode, String message, Throwable cause) {
        super("HTTP " + statusCode + (message != null ? ": " + message : ""), cause);
        this.kind = ErrorKind.SERVER;
        this.statusCode = statusCode;
        this.source = ErrorSource.DEFAULT;
    }

    /** The server's answer: its status code (0 where none came); its body is not kept. */
    public Payload getResponse() {
        return new Payload(statusCode, new byte[0]);
    }
}
