/*
 * Callbacks reporting a token or timestamp whose length is invalid.
 */
package com.selrelix.token.otp.api;

public interface OnServerParametersErrors {
    void onInvalidLengthToken(int length, String token);

    void onInvalidTimeStampLength(int length, String timeStamp);
}
