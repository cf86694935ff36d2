// Stand-in for the face quality engine's error type (the native engine is not served).
package com.qualevik.face.quality;

public class DaonFaceQualityException extends Exception {

    private final int errorCode;

    public DaonFaceQualityException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
