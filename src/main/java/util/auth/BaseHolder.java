package util.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * A server response: its HTTP status code, the response status and error the body reports, the
 * attributes, and every other field of the body by name.
 */
public class BaseHolder {

    /** Whether the server reports the request as done. */
    public enum ResponseStatus {
        SUCCESS,
        FAILURE
    }

    private final int statusCode;
    private final Map<String, String> fields = new HashMap<>();
    private Map<String, String> attributes = new HashMap<>();
    private ResponseStatus status;
    private int errorCode;
    private String error;
    private String body;

    public BaseHolder(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ResponseStatus getResponseStatus() {
        return status;
    }

    public void setResponseStatus(ResponseStatus status) {
        this.status = status;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** Called once a response is read; no file shows a field that needs decoding, so it changes nothing. */
    public void decodeResponse() {
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    /** The fields of the body other than the status, error and attributes. */
    public Map<String, String> getFields() {
        return fields;
    }
}
