package com.qualevik.sdk.voice;

/** An error of the voice engine, with one of DaonVoiceBase's ERROR_* codes. */
public class DaonVoiceException extends Exception {

    private final int errorCode;

    public DaonVoiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
