package exceptions;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

/**
 * The server answered with an error: its message and HTTP code.
 */
public class ServerErrorException extends SDKException {
    public ServerErrorException(String message, int code) {
        super(message, code);
    }
}
