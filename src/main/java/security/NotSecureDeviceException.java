package security;

/**
 * Thrown when the device has no secure lock screen (no PIN, pattern or password), so its credential
 * cannot be confirmed.
 */
public class NotSecureDeviceException extends RuntimeException {

    public NotSecureDeviceException(String message) {
        super(message);
    }
}
