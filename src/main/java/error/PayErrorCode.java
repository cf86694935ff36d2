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
    TPC_SPAY_INTERNAL_ERROR("Samsung Pay internal error.");

    private final String message;

    PayErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
