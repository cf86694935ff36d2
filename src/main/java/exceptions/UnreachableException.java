package exceptions;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import app.error.ErrorCode;

/**
 * SDK failure carrying an {@link ErrorCode}: its description as message and its number as code.
 */
public class UnreachableException extends SDKException {
    public UnreachableException(ErrorCode errorCode) {
        super(errorCode.getName(), errorCode.getCode());
    }
}
