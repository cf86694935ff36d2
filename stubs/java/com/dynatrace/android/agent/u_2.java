// Stand-in for the monitoring agent's event types (the agent is not served).
package com.dynatrace.android.agent;

public enum u_2 {
    SELF_MONITORING_EVENT,
    WEB_REQUEST,
    PLACEHOLDER
}
