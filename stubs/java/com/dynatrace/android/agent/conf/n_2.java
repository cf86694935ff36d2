// Stand-in for the monitoring agent's configuration update listener (the agent is not served); callbacks receive it as is.
package com.dynatrace.android.agent.conf;

public final class n_2 {
}
