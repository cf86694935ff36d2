// Stand-in for the support SDK's logger (com.zendesk.logger, not served): a switch for its logs.
package com.zendesk.logger;

public final class Logger {
    private static boolean loggable;

    private Logger() {
    }

    public static void setLoggable(boolean enabled) {
        loggable = enabled;
    }

    public static boolean isLoggable() {
        return loggable;
    }
}
