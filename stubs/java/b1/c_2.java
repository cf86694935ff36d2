// Stand-in for the monitoring agent's measurement source over its clock, for the compose hooks (the
// agent is not served).
package b1;

import com.dynatrace.android.agent.f0_2;
import measurement.MeasurementPoint;

public final class c_2 implements b_2 {
    private final f0_2 clock;

    public c_2(f0_2 clock) {
        this.clock = clock;
    }

    @Override
    public MeasurementPoint a() {
        return new MeasurementPoint(clock.c());
    }
}
