/*
 * Lists SDK error conditions, each pairing a descriptive message with a numeric code; getCode
 * returns the number and getName the message text.
 */
package app.error;

public enum ErrorCode {
    /**
     * Codes do not follow declaration order (ERROR_PARSING_REQUEST is 84, declared between 81 and
     * 82), and nothing checks uniqueness, so a new entry must pick an unused number by hand.
     */
    BAD_URL("ErrorUrl - Error in the url of the service, it is empty, it does not contain the code prefix, it is not https.", 80),
    ERROR_PARSING_RESPONSE("ErrorParsingResponse - Error in the message body, please validate the service response.", 81),
    ERROR_PARSING_REQUEST("ErrorParsingRequest - Error in the message request.", 84),
    ERROR_ASYMMETRIC_KEY("ErrorAsymmetricKey - Error generating an asymmetric key", 82),
    ERROR_UNREACHABLE("ErrorUnreachable - The server is unreachable, please try again later.", 83),
    WRONG_ACCOUNT("WrongAccount - The provided account was not found in this Device.", 90),
    WRONG_DATA_RECEIVED("WrongDataReceived - The provided data did not match the required attributes.", 91),
    BAD_TRANSACTION_INFO("TransactionInfo - The transaction info parameter is null.", 94),
    BAD_TRANSACTION_INFO_TYPE("BadTransactionInfoType - The transaction info parameter type is invalided.", 95),
    FINGERPRINT_ENROLLMENT_REQUIRED("FingerprintEnrollmentRequired - Previous fingerprint enrollment is required.", 11),
    BIOMETRIC_ERROR("BiometricError - The authentication attempt was not success, please try again.", 12);

    private final String description;
    private final int code;

    ErrorCode(final String description, final int code) {
        this.description = description;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the full description text, not the constant name that Enum.name() gives.
     */
    public String getName() {
        return description;
    }

}
