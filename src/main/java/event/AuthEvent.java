package event;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import app.error.ErrorCode;

/**
 * Why a biometric authorization failed: a message and an error code.
 */
public class AuthEvent extends SDKException {
    public AuthEvent(String message, int code) {
        super(message, code);
    }

    public AuthEvent(ErrorCode errorCode) {
        super(errorCode.getName(), errorCode.getCode());
    }
}
