// Stand-in for the monitoring agent's user action factory (the agent is not served): opens an action.
package com.dynatrace.android.useraction;

import measurement.MeasurementPoint;

public final class j_2 implements i_2 {
    @Override
    public h_2 a(String name, MeasurementPoint start) {
        return new h_2(name, start);
    }
}
