// Stand-in for the monitoring agent's user action of the compose hooks (the agent is not served): an
// action with its start and the values reported on it, left with c().
package com.dynatrace.android.useraction;

import com.dynatrace.android.agent.p;
import java.util.LinkedHashMap;
import java.util.Map;
import measurement.MeasurementPoint;

public class h_2 extends p {
    private final MeasurementPoint start;
    private final Map<String, String> values = new LinkedHashMap<>();

    public h_2(String name, MeasurementPoint start) {
        super(name);
        this.start = start;
    }

    /** Reports a value on the action. */
    public void a(String key, String value) {
        values.put(key, value);
    }

    /** Leaves the action. */
    public void c() {
        i();
    }
}
