// Stand-in for the monitoring agent's server-side configuration (the agent is not served); callbacks receive it as is.
package com.dynatrace.android.agent.conf;

import com.dynatrace.android.agent.u_2;

public final class q_2 {
    /** Whether events of that type are captured: the stand-in's configuration captures every type. */
    public boolean e(u_2 eventType) {
        return true;
    }
}
