// Stand-in for the monitoring agent's beacon data of a session (the agent is not served); events and callbacks carry it as is.
package com.dynatrace.android.agent.data;

public final class b_2 {
}
