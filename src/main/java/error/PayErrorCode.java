package error;

/**
 * Errors of the tokenization SDK that reach its callers, each with a message.
 */
public enum PayErrorCode {
    TPC_SERVER_MISSING_PARAM("A required parameter is missing."),
    TPC_INVALID_CARD_SCHEME("The card scheme is not supported."),
    TPC_REQUEST_TERMINATED("The request was cancelled."),
    TPC_GPAY_NO_ACTIVE_WALLET("Google Pay has no active wallet."),
    TPC_GPAY_UNAVAILABLE("Google Pay is not available."),
    TPC_GPAY_WRONG_ACTIVITY("Google Pay returned an unexpected result."),
    TPC_GPAY_INTERNAL_ERROR("Google Pay internal error."),
    TPC_SERVER_INVALID_SERVER_REQUEST("The server could not be reached."),
    TPC_SERVER_INVALID_SERVER_RESPONSE("The server's answer is not valid."),
    TPC_UNSUPPORTED_OPERATION("The operation is not supported."),
    TPC_INIT_FAILED("The SDK could not be initialized."),
    TPC_DEVELOPER_ERROR("The SDK is not set up for this call."),
    TPC_HPAY_DEVICE_INFO_ERROR("Huawei Pay device information error."),
    TPC_SPAY_INTERNAL_ERROR("Samsung Pay internal error."),
    TPC_SPAY_APP_NEED_TO_UPDATE("Samsung Pay needs an update."),
    TPC_SPAY_APP_NOT_FOUND("Samsung Pay is not installed."),
    TPC_SPAY_APP_SETUP_NOT_COMPLETED("Samsung Pay is not set up."),
    TPC_SPAY_INVALID_SERVICE_ID("The Samsung Pay service id is not valid."),
    TPC_SPAY_INVALID_SERVICE_TYPE("The Samsung Pay service type is not valid."),
    TPC_SPAY_PARTNER_APP_SIGNATURE_MISMATCH("The app's signature does not match its Samsung Pay registration."),
    TPC_SPAY_NOT_SAMSUNG_DEVICE("This device does not support Samsung Pay."),
    TPC_SPAY_PARTNER_APP_VERSION_NOT_SUPPORTED("This app version is not supported by Samsung Pay."),
    TPC_DEVICE_SUSPICIOUS("The device failed the security check."),
    TPC_SERVER_CARD_IS_NOT_DIGITIZED("The card is not digitized.");

    private final String message;

    PayErrorCode(String message) {
        this.message = message;
    }

    /** The error's code: no file shows the numbers, so its place in this list. */
    public int getCode() {
        return ordinal();
    }

    public String getMessage() {
        return message;
    }
}
