// Stand-in for the monitoring agent's measurement source over its clock (the agent is not served).
package measurement;

import com.dynatrace.android.agent.f0_2;

public final class MeasurementSession implements MeasurementProvider {
    private final f0_2 clock;

    public MeasurementSession(f0_2 clock) {
        this.clock = clock;
    }

    @Override
    public MeasurementPoint provide() {
        return new MeasurementPoint(clock.c());
    }
}
