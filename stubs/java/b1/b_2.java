// Stand-in for the monitoring agent's measurement source of the compose hooks (the agent is not
// served).
package b1;

import measurement.MeasurementPoint;

public interface b_2 {
    MeasurementPoint a();
}
