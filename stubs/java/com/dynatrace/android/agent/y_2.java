// Stand-in for the monitoring agent's event (the agent is not served); listeners receive it as is.
package com.dynatrace.android.agent;

public class y_2 {
}
