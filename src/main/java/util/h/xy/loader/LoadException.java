package util.h.xy.loader;

/**
 * A {@link ResourceLoader} failure; its caller ({@code util.crypto.SecurityCheck}) reads its detail.
 */
public class LoadException extends Exception {
    private static final long serialVersionUID = 1L;

    public LoadException(String detail) {
        super(detail);
    }

    public String getDetail() {
        return getMessage();
    }
}
