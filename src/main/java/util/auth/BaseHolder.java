package util.auth;

/**
 * A server's answer as the SDK reads it: the HTTP status it came with.
 */
public class BaseHolder {

    private final int statusCode;

    public BaseHolder(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
