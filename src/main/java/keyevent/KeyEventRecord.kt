/*
 * KeyEventRecord holds one key event and flattens it into a positional JSON array for its
 * BackendModel base, so the order of the put calls is the layout of the data sent.
 */
package keyevent

import app.events.model.TriState
import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class KeyEventRecord(
    var contextID: Int? = 0,
    var eventID: Long? = 0L,
    val type: KeyEventType = KeyEventType.KEY_PRESS,
    val timestamp: Long,
    val elementId: String? = null,
    var charCode: Int,
    var character: String?,
    val hash: Int,
    val isTrusted: TriState = TriState.UNDEFINED,
    val location: KeyLocation = KeyLocation.UNKNOWN
) : BackendModel() {

    override fun toJSONArray(): JSONArray = JSONArray().apply {
        this.put(clearNull(contextID))
        this.put(clearNull(eventID))
        this.put(timestamp)
        // Enum values go out as ordinals, so reordering the constants of KeyEventType, TriState or
        // KeyLocation changes the numbers sent.
        this.put(type.ordinal)
        this.put(isTrusted.ordinal)
        this.put(hash)
        this.put(charCode)
        this.put(clearNull(character))
        // fixed values, always sent as they are
        this.put(-1)
        this.put(false)
        this.put(false)
        this.put(false)
        this.put(false)
        this.put(location.ordinal)
    }
}
