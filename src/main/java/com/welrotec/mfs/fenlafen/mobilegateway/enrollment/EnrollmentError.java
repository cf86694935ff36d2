package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * EnrollmentError defines the various errors during enrollment.
 */
public enum EnrollmentError {
    /**
     * Represents error where enrollment is attempted without internet
     * access.
     */
    NO_INTERNET,

    /**
     * Represents error where enrollment takes more time than specified
     * request timeout.
     */
    CONNECTION_TIMEOUT,

    /**
     * Represents a communication error.
     */
    COMMUNICATION_ERROR,

    /**
     * Represents a server error.
     */
    SERVER_ERROR,

    /**
     * Represents an internal error.
     */
    INTERNAL_ERROR,

    /**
     * Represents that the fpan used to enroll is not eligible to be
     * provisioned.
     */
    FPAN_NOT_ELIGIBLE,

    /**
     * Represents that the BIN of the card is unknown.
     */
    UNKNOWN_BIN,

    /**
     * Represents that the product of the card is unknown.
     */
    UNKNOWN_CARD_PRODUCT,

    /**
     * Represents that the card product is not supported.
     */
    CARD_PRODUCT_NOT_SUPPORTED,

    /**
     * Represents that the CVV entered is invalid.
     */
    INCORRECT_CVV,

    /**
     * Represents that the requested card is already present in the wallet.
     */
    CARD_ALREADY_PROVISIONED_IN_WALLET,

    /**
     * Represents that the device is not eligible to be provisioned.
     */
    DEVICE_NOT_ELIGIBLE,

    /**
     * Represents that the requested resource was not found.
     */
    RESOURCE_NOT_FOUND,

    /**
     * Represents that an invalid authentication token was submitted.
     */
    INCORRECT_AUTHENTICATION_TOKEN,

    /**
     * Represents that the card provisioning count was exceeded.
     */
    CARD_PROVISIONING_COUNT_EXCEEDED,

    /**
     * Represents that the identity verification method is unknown.
     */
    UNKONOWN_IDV_METHOD,

    /**
     * Represents that provisioning is not allowed.
     */
    PROVISIONING_NOT_ALLOWED,

    /**
     * Represents that the submitted OTP is incorrect.
     */
    INCORRECT_OTP,

    /**
     * Represents that a wrong OTP was supplied too many times.
     */
    INCORRECT_OTP_MAX_TRY_EXCEEDED,

    /**
     * Represents that the OTP has expired.
     */
    OTP_EXPIRED,

    /**
     * Represents that the identity verification method is not available.
     */
    IDV_METHOD_NOT_AVAILABLE,

    /**
     * Represents an unexpected internal error.
     */
    UNEXPECTED_INTERNAL_ERROR,

    /**
     * Represents that an external system is unavailable.
     */
    EXTERNAL_SYSTEM_UNAVAILABLE,

    /**
     * Represents that the wallet provider id is unknown.
     */
    UNKNOWN_WALLET_PROVIDER_ID,

    /**
     * Represents that the wallet id is unknown.
     */
    UNKNOWN_WALLET_ID,

    /**
     * Represents that the digital card id is unknown.
     */
    UNKNOWN_DIGITAL_CARD_ID,

    /**
     * Represents that the correlation id is unknown.
     */
    UNKNOWN_CORRELATION_ID,

    /**
     * Represents that the current state of the card does not allow the
     * requested operation.
     */
    CARD_STATE_DOES_NOT_ALLOW_REQUESTED_OPERATION,

    /**
     * Represents that some other operation is in progress at the moment.
     */
    OPERATION_ALREADY_ONGOING,

    /**
     * Represents that the operation failed.
     */
    OPERATION_FAILED,

    /**
     * Represents an unknown device id.
     */
    UNKNOWN_DEVICE_ID,

    /**
     * Represents a missing required parameter.
     */
    MISSING_REQUIRED_PARAMETER,

    /**
     * Represents an unknown issuer id.
     */
    UNKNOWN_ISSUER_ID,

    /**
     * Represents an unknown card id.
     */
    UNKNOWN_CARD_ID,

    /**
     * Represents No terms and condition resource id.
     */
    NO_TNC_RESOURCE_ID,

    /**
     * Represents Invalid TnC data type.
     */
    INVALID_TNC_DATA_TYPE,

    /**
     * Represents error in writing configuration data on secure storage.
     */
    SECURESTORAGE_WRITE_CONFIG_DATA_ERROR,

    /**
     * Represents error in wiping data from secure storage.
     */
    SECURESTORAGE_WIPE_ALL_ERROR,

    /**
     * Represents error due to missing context.
     */
    CONTEXT_MISSING_ERROR,

    /**
     * Represents 3DS authentication failed.
     */
    WEB_3DS_AUTHENTICATION_FAILED,

    /**
     * Represents error in 3DS data.
     */
    WEB_3DS_DATA_ERROR,

    /**
     * Represents error in app to app data.
     */
    APP_TO_APP_DATA_ERROR,

    /**
     * Represents invalid card data.
     */
    INVALID_CARD_DATA,

    /**
     * Represents missing card metadata.
     */
    NO_CARD_META_DATA,

    /**
     * Represents Card MetaData JSON error.
     */
    CARD_META_DATA_JSON_ERROR,

    /**
     * Represents No Card Credentials in the Request.
     */
    NO_CARD_DATA,

    /**
     * Represents the error when an invalid asset type is requested.
     */
    INVALID_ASSET_TYPE,

    /**
     * Represents the error when an invalid asset version is requested.
     */
    INVALID_ASSET_VERSION,

    /**
     * Represents the error when an asset is requested that is not currently available.
     */
    ASSET_NOT_AVAILABLE,

    /**
     * Represents that secure wallet enrollment is required.
     */
    BLOCKED_SECURE_WALLET_ENROLLMENT_REQUIRED,

    /**
     * Represents an error where device is identified as suspicious.
     */
    DEVICE_SUSPICIOUS,

    /**
     * Represents a JSON parse error in a server response.
     */
    SERVER_RESPONSE_JSON_ERROR,
}
