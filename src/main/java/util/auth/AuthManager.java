package util.auth;

import sdk.error.ConnectionResult2;
import sdk.error.ErrorMessage;

/**
 * The authentication manager whose tasks ({@link CallbackTask}, {@link ResultTask}) hand their outcome to its
 * listener. No file holds the manager, so it has only what those tasks call: the listener, which stays empty
 * (null) while nothing sets one, and then the tasks report to no one.
 */
final class AuthManager {

    /** Who hears how an authentication ended. */
    interface Listener {
        void onFailure(String tag, ErrorMessage error);

        void onResult(ConnectionResult2 result);
    }

    private Listener listener;

    static Listener access$4900(AuthManager manager) {
        return manager.listener;
    }
}
