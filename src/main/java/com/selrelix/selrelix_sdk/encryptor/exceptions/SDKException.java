/*
 * Base checked exception of the SDK, optionally carrying a public integer code that stays 0 unless
 * the two-argument constructor sets it. toString appends that code after the message, e.g.
 * "com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException: Empty key: 0", and returns only
 * the class name when there is no message.
 */
package com.selrelix.selrelix_sdk.encryptor.exceptions;

import androidx.annotation.NonNull;

public class SDKException extends Exception {
    public int code;
    public static final String TAG_EXCEPTION_NAME = "SDKException";

    public SDKException(String message) {
        super(message);
    }
    public SDKException(String message, int code) {
        super(message);
        this.code = code;
    }
    public SDKException() {
        super();
    }
    public int getCode() {
        return code;
    }

    @NonNull
    @Override
    public String toString() {
        String s = this.getClass().getName();
        String message = this.getLocalizedMessage();
        return (message != null) ? (s + ": " + message +": "+ code) : s;
    }
}
