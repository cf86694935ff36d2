package callbacks;

/**
 * Callback handed with a mobile gateway status change
 * ({@code mobilegateway.EventCallback.onStatusChanged}); no member of it is called.
 */
public interface StatusCallback {
}
