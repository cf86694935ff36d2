// Stand-in for the monitoring agent's rage-tap detector (the agent is not served).
package com.dynatrace.android.ragetap.detection;

public interface c_2 {
}
