// Stand-in for the monitoring agent's app configuration (the agent is not served); callbacks receive it as is.
package com.dynatrace.android.agent.conf;

public final class e_2 {
}
