/*
 * Thin factory over the two MetricPayload constructors, so callers can create payloads through an
 * instance.
 */
package metrics

class MetricPayloadFactory {
    fun createMetric(counterName: String?, time: Double, origin: String?): MetricPayload {
        return MetricPayload(counterName, time, origin)
    }
    fun createAndroidMetric(counterName: String?, time: Long): MetricPayload {
        return MetricPayload(counterName, time)
    }
}
