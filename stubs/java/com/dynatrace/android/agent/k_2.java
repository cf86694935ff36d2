// Stand-in for the monitoring agent's request tag source (the agent is not served).
package com.dynatrace.android.agent;

public final class k_2 {
    private k_2() {
    }

    /** Tag of the action on top of the calling thread's stack, or null when none runs. */
    public static k0_2 k() {
        p action = ActionThreadLocal.c();
        return action == null ? null : action.X();
    }
}
