// Stand-in for the monitoring agent's measurement source (the agent is not served).
package measurement;

public interface MeasurementProvider {
    MeasurementPoint provide();
}
