// Stand-in for the monitoring agent's beacon data of a session (the agent is not served); events and callbacks carry it as is.
package com.dynatrace.android.agent.data;

public final class b_2 {
    private final com.dynatrace.android.agent.conf.q_2 configuration = new com.dynatrace.android.agent.conf.q_2();

    /** The server-side configuration of the session. */
    public com.dynatrace.android.agent.conf.q_2 f() {
        return configuration;
    }
}
