/*
 * Checked exception that holds an error code and a user-facing message. The two-argument
 * constructor swaps in fixed user texts for known connection codes.
 */
package com.seldafen.plugins.mfpconnection;

public class ConnectionException extends Exception {

    private String errorCode;
    private String userMessage;

    /**
     * Gson uses this constructor when MfpConnector deserializes an error object, so the parsed
     * fields bypass the message mapping.
     */
    public ConnectionException() {
        this.errorCode = "";
        this.userMessage = "";
    }

    public ConnectionException(String errorCode, String userMessage) {
        this.errorCode = errorCode;
        this.userMessage = mapErrorMessage(errorCode, userMessage);
    }

    /**
     * This constructor leaves errorCode and userMessage null and sets only the base message.
     */
    public ConnectionException(String message) {
        super(message);
    }

    /**
     * For example, REQUEST_SERVICE_NOT_FOUND or UNRESPONSIVE_HOST give UNRESPONSIVE_HOST_MESSAGE,
     * an empty code gives the generic text, and any unlisted code keeps userMessage. A null code
     * throws NullPointerException in the string switch.
     */
    private String mapErrorMessage(String errorCode, String userMessage) {
        switch (errorCode) {
            case ErrorConstants.REQUEST_SERVICE_NOT_FOUND_CODE:
            case ErrorConstants.UNRESPONSIVE_HOST_CODE:
                return ErrorConstants.UNRESPONSIVE_HOST_MESSAGE;
            case ErrorConstants.REQUEST_TIMEOUT_CODE:
                return ErrorConstants.REQUEST_TIMEOUT_MESSAGE;
            case ErrorConstants.UNEXPECTED_ERROR_CODE:
            case "":
                return ErrorConstants.GENERIC_ERROR_MESSAGE;
            default:
                return userMessage;
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
