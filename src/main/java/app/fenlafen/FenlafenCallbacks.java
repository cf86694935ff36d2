package app.fenlafen;

import callbacks.RequestCallback;

import sdk.error.CredentialType;
import sdk.error.EnrollmentState;
import sdk.error.PinMode;

/**
 * Extends b_2 and adds card, wallet-state and request operations that take RequestCallback
 * results.
 */
public interface FenlafenCallbacks extends com.welrotec.mfs.fenlafen.sdkconfig.b_2 {
    CredentialType getCardService();

    EnrollmentState getWalletState();

    void requestCardData(String str, String str2, String str3, RequestCallback requestCallback);

    void sendRequest(String str, RequestCallback requestCallback);

    /**
     * The same request as sendRequest, with the PIN mode passed through.
     */
    void sendRequestWithState(String str, RequestCallback requestCallback, PinMode pinMode);

    void submitPayment(String str, String str2, String str3, RequestCallback requestCallback, PinMode pinMode);
}
