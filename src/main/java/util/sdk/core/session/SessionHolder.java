package util.sdk.core.session;

/**
 * The id of the server session that {@code util.auth.ApiRequest} names in its session header; no
 * file opens a session, so there is none.
 */
public final class SessionHolder {
    private SessionHolder() {
    }

    public static String getSessionId() {
        return null;
    }
}
