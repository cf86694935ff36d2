/*
 * JSON object holding a metric's name, value and origin under the keys "name", "val" and "orig".
 */
package metrics

import org.json.JSONObject

class MetricPayload : JSONObject {
    /**
     * A null name or origin leaves that key out. A NaN or infinite time makes put throw
     * JSONException.
     */
    constructor(counterName: String?, time: Double, origin: String?) {
        put("name", counterName)
        put("val", time)
        put("orig", origin)
    }
    /**
     * Example: ("load", 250L) gives val 250.0 and orig "android".
     */
    constructor(counterName: String?, time: Long) : this(counterName, time.toDouble(), "android")
}
