// Stand-in for the monitoring agent's window callback component (the agent is not served).
package com.dynatrace.android.window;

public interface i_2 {
}
