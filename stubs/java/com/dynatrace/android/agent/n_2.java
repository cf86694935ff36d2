// Stand-in for the monitoring agent's custom event (the agent is not served): a named event of a
// session, with its value in a_5.
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.data.b_2;

public class n_2 {
    protected final String name;
    protected final int type;
    protected final u_2 eventType;
    protected final long duration;
    protected final b_2 beacon;
    protected final int visitId;
    protected final boolean tagged;
    protected String a_5;

    public n_2(String name, int type, u_2 eventType, long duration, b_2 beacon, int visitId, boolean tagged) {
        this.name = name;
        this.type = type;
        this.eventType = eventType;
        this.duration = duration;
        this.beacon = beacon;
        this.visitId = visitId;
        this.tagged = tagged;
    }
}
