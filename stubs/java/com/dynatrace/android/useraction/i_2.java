// Stand-in for the monitoring agent's user action factory (the agent is not served).
package com.dynatrace.android.useraction;

import measurement.MeasurementPoint;

public interface i_2 {
    h_2 a(String name, MeasurementPoint start);
}
