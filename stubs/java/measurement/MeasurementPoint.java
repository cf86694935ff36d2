// Stand-in for the monitoring agent's measurement point (the agent is not served): when an action
// began, as wall time and as a sequence number.
package measurement;

import java.util.concurrent.atomic.AtomicLong;

public final class MeasurementPoint {
    private static final AtomicLong sequence = new AtomicLong();

    private final long timestamp;
    private final long sequenceNumber;

    public MeasurementPoint(long timestamp) {
        this.timestamp = timestamp;
        this.sequenceNumber = sequence.incrementAndGet();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }
}
