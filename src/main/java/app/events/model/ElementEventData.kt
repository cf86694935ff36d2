/*
 * Holds one recorded element event and turns it into a JSON array for BackendModel. Values are
 * identified by their position in the array, not by keys, so receivers depend on the exact order
 * of the puts below.
 */
package app.events.model

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class ElementEventData(
    var contextID: Int? = 0,
    var eventID: Long? = 0,
    val timestamp: Long,
    val elementId: String? = null,
    val type: ElementEventType,
    val hash: Int,
    val isTrusted: TriState = TriState.UNDEFINED,
    var length: Int? = 0,
    var elementValue: String
) : BackendModel() {

    /**
     * Writes nine entries in a fixed order. type and isTrusted are sent as enum ordinals, so
     * reordering the ElementEventType or TriState constants changes the numbers sent.
     */
    override fun toJSONArray(): JSONArray {
        return JSONArray()
                .apply {
                    put(contextID.clearNull())
                    put(eventID.clearNull())
                    put(timestamp)
                    put(type.ordinal)
                    put(isTrusted.ordinal)
                    put(hash)
                    put(length.clearNull())
                    put(elementValue)
                    put(-1) // fixed placeholder slot
                }
    }

}
