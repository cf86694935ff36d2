/*
 * Four priority levels, each holding the one-letter code that getMessage returns and LogUtils
 * logs.
 */
package com.selrelix.selrelix_sdk.data.utils;

public enum LogMessagePriority {
    IMPORTANT_AND_URGENT("A"),
    IMPORTANT_AND_NOT_URGENT("B"),
    NOT_IMPORTANT_AND_URGENT("C"),
    NOT_IMPORTANT_NOT_URGENT("D");

    public final String message;

    LogMessagePriority(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
