package com.dynatrace.android.agent;

import java.net.HttpURLConnection;

/**
 * Provides alternative ways of retrieving a {@link k0_2} request tag.
 */
public final class d_2 {
    /**
     * Don't instantiate this class.
     */
    private d_2() {
    }

    /**
     * Request tag that is associated with the current thread.
     *
     * @return the request tag for the currently executing thread.
     */
    public static k0_2 a() {
        // Tag tied to the calling thread.
        return k_2.k();
    }

    /**
     * Retrieves the request tag for the specified action.
     *
     * @param action the action for which to retrieve the tag.
     * @return the request tag for the specified <code>action</code>.
     */
    public static k0_2 b(p action) {
        // Delegates to the action; the action must not be null.
        return action.X();
    }

    /**
     * Retrieves the request tag for the specified action and connection.
     *
     * @param action the action for which to retrieve the tag.
     * @param conn the connection passed along with the specified <code>action</code>.
     * @return the request tag for the specified <code>action</code>.
     */
    public static k0_2 c(p action, HttpURLConnection conn) {
        // Tag built for this action and connection; the action must not be null.
        return action.Y(conn);
    }
}
