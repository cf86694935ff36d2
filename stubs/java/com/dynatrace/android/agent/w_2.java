// Stand-in for the monitoring agent's global settings (the agent is not served): the log tag prefix
// and whether debug logging is on.
package com.dynatrace.android.agent;

public final class w_2 {
    /** Prefix of every agent log tag. */
    public static String o = "dtx|";
    /** Debug logging switch; off unless turned on. */
    public static boolean p = false;

    private w_2() {
    }
}
