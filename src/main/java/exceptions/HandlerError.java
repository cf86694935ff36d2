package exceptions;

/**
 * Why no handler could take a business request.
 */
public enum HandlerError {
    NONE_HANDLER_CONFIGURED("NoneHandlerConfigured - No handler is configured for the request type."),
    NONE_VERSION_CONFIGURED("NoneVersionConfigured - No handler is configured for the request version.");

    private final String message;

    HandlerError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
