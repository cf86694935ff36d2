package com.seldafen.plugins.maps.api;

/**
 * A failed points call as the page gets it (Gson JSON): the service's code and message.
 */
public class ApiErrorResponse {

    private final String code;
    private final String message;

    public ApiErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
