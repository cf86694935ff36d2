// Stand-in for the monitoring agent's server-side configuration (the agent is not served); callbacks receive it as is.
package com.dynatrace.android.agent.conf;

public final class q_2 {
}
