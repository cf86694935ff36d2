package auth;

import event.AuthEvent;

/**
 * Told once how one authorization ended.
 */
public interface AuthListener {
    void onAuthorized();

    void onFailure(AuthEvent authEvent);
}
