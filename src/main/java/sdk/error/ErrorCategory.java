package sdk.error;

/** What a failed server response (app.errors.ResponseException) is about. */
public enum ErrorCategory {
    DEVICE_SUSPICIOUS,
    WSE_STORAGE_ACCESS_ERROR
}
