/*
 * Holds one touch sample and serializes it as a positional JSONArray for the backend. Nullable
 * numeric fields are passed through clearNull, while timestamp and hash are written directly.
 * Fixed placeholder values fill slots that touch input does not provide. The MotionEvent field is
 * carried along but never serialized.
 */
package app.touch

import android.view.MotionEvent
import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

/**
 * A touch event record, serialized for the backend.
 */
class TouchEventRecord(
    var contextID: Int? = 0,
    var eventID: Long? = 0,
    val timestamp: Long,
    var eventType: Int? = TouchEventType.UNSUPPORTED.ordinal,
    val hash: Int,
    var x: Int? = 0,
    var y: Int? = 0,
    var touchIndex: Int? = 0,
    var majorAxis: Double? = 0.0,
    var minorAxis: Double? = 0.0,
    var touchPressure: Float? = 0f,
    var sourceType: Int? = TouchSourceType.UNSUPPORTED.ordinal,
    var size: Double? = 0.0,
    var touchAreaOrientation: Double? = 0.0,
    val event: MotionEvent? = null
) : BackendModel() {

    /**
     * Produces 20 entries, and each entry's meaning is its index. Inserting or reordering a put
     * shifts every later field. For example, x is index 6 and pressure is index 16.
     */
    override fun toJSONArray(): JSONArray {
        val emptyInt = -1
        val monitorTypeTouch = 2
        val keyModifier = 0
        return JSONArray().apply {
            put(clearNull(contextID))
            put(clearNull(eventID))
            put(timestamp)
            put(clearNull(eventType))
            // The constant 2 always occupies index 4, whatever the event.
            put(monitorTypeTouch)
            put(hash)
            put(clearNull(x))
            put(clearNull(y))
            put(clearNull(touchIndex))
            put(clearNull(majorAxis))
            put(clearNull(minorAxis))
            // Four -1 entries here fill indices 11 to 14.
            put(emptyInt)       // source x
            put(emptyInt)       // source y
            put(emptyInt)       // source width
            put(emptyInt)       // source height
            put(keyModifier)    // key modifier
            put(clearNull(touchPressure))
            put(clearNull(sourceType))
            put(clearNull(size))
            put(clearNull(touchAreaOrientation))
        }
    }
}
