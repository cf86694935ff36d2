package util.auth;

import sdk.error.ConnectionResult2;
import sdk.error.ErrorMessage;

/**
 * The authentication manager whose tasks ({@link AuthTask}, {@link CallbackTask}, {@link ResultTask}) hand their
 * outcome to its listener. No file holds the manager, so it has only what those tasks call: the listener, which stays
 * empty (null) while nothing sets one, and then the tasks report to no one; the flag {@link AuthTask} reads first
 * (false while nothing sets it); and the static step it calls before it reports a failure (nothing shows more than
 * the call).
 */
final class AuthManager {

    /** Who hears how an authentication ended. */
    interface Listener {
        void onFailure(String tag, ErrorMessage error);

        void onResult(ConnectionResult2 result);
    }

    private Listener listener;
    private boolean enabled;

    static void access$4700() {
    }

    static boolean access$4800(AuthManager manager) {
        return manager.enabled;
    }

    static Listener access$4900(AuthManager manager) {
        return manager.listener;
    }
}
