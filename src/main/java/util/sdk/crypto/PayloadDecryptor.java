package util.sdk.crypto;

import java.security.GeneralSecurityException;

/**
 * Opens the encrypted card details that {@code util.sdk.auth2.NativeBridge} receives. No file shows the key or
 * the cipher they are encrypted with, so they cannot be opened: {@link #decrypt} reports that as a failure.
 */
public final class PayloadDecryptor {

    private PayloadDecryptor() {
    }

    public static String decrypt(byte[] encrypted) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key for the card details");
    }
}
