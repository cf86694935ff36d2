/*
 * Error value carrying a code, a message and, optionally, the HTTP Response. Each constructor
 * takes its message from ErrorCodes.getErrorMessage. The string form appends ": " and the extra
 * text, and the Response form keeps the response for later inspection. Setters can replace any
 * field afterwards.
 */
package app.syveren;

import okhttp3.Response;

public class WebApiError {
    private int code;
    private String message;
    private Response response;

    public WebApiError(int errorCode){
        this.code = errorCode;
        this.message = ErrorCodes.getErrorMessage(errorCode);
    }

    public WebApiError(int errorCode, String additionalMessage){
        this.code = errorCode;
        this.message = ErrorCodes.getErrorMessage(errorCode)+": "+additionalMessage;
    }

    public WebApiError(int errorCode, Response response){
        this.code = errorCode;
        this.message = ErrorCodes.getErrorMessage(errorCode);
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
