/*
 * Connection-failure exception whose getMessage falls back to a fixed text when the given message
 * is null or empty.
 */
package com.seldafen.plugins.commons.googleapiclient;

public class GoogleApiClientException extends Exception {
    public GoogleApiClientException(final String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message == null || message.isEmpty() ? "Error getting the  google api client" : message;
    }
}
