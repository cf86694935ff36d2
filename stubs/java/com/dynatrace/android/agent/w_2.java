// Stand-in for the monitoring agent's global settings (the agent is not served): the log tag prefix
// whether debug logging is on and whether the agent runs.
package com.dynatrace.android.agent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class w_2 {
    /** Prefix of every agent log tag. */
    public static String o = "dtx|";
    /** Debug logging switch; off unless turned on. */
    public static boolean p = false;
    /** Whether the agent runs; the stand-in is never started. */
    public static final AtomicBoolean r = new AtomicBoolean(false);

    private w_2() {
    }
}
