package auth;

import event.AuthEvent;

/**
 * Asks the user for a biometric authorization and tells the waiting listeners how it ended.
 */
public interface AuthHandler {
    void addListener(AuthListener listener);

    void authenticate();

    void onSuccess();

    void onError(AuthEvent authEvent);
}
