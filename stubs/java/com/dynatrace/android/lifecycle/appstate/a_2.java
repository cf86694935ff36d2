// Stand-in for the monitoring agent's app state listener (the agent is not served).
package com.dynatrace.android.lifecycle.appstate;

public interface a_2 {
    /** The app came to the foreground. */
    void d();

    /** The app went to the background. */
    void e();
}
