/*
 * Captures one element's tag, names, geometry, link, style, accessibility text, values and
 * timestamp, and turns them into a JSON array for BackendModel. Receivers read each value by its
 * index, so the sequence in toJSONArray works as the contract and must stay stable.
 */
package app.events.model

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class ElementSnapshot(
    var contextID: Int? = 0,
    val hash: Int,
    val tagName: String? = "",
    var id: String?,
    val elementName: String? = "",
    val type: String?,
    var left: Int? = 0,
    var top: Int? = 0,
    val width: Int? = 0,
    val height: Int? = 0,
    val href: String? = "",
    val style: String? = "",
    val tooltip: String? = "",
    val accessibility: String? = "",
    val selectedValues: String? = "",
    var elementValue: String?,
    val timestamp: Long,
    val uniqueElementId: String? = ""
) : BackendModel() {


    /**
     * Writes 21 entries: the sixteen fields from contextID to elementValue at indexes 0–15, then
     * -1 at 16, timestamp at 17, two empty strings at 18 and 19, and uniqueElementId last at 20.
     * Adding, removing or moving any put shifts every later index.
     */
    override fun toJSONArray(): JSONArray =
        JSONArray()
            .apply {
                put(contextID.clearNull())
                put(hash)
                put(tagName.clearNull())
                put(id.clearNull())
                put(elementName.clearNull())
                put(type.clearNull())
                put(left.clearNull())
                put(top.clearNull())
                put(width.clearNull())
                put(height.clearNull())
                put(href.clearNull())
                put(style.clearNull())
                put(tooltip.clearNull())
                put(accessibility.clearNull())
                put(selectedValues.clearNull())
                put(elementValue.clearNull())
                put(-1) // fixed placeholder slot
                put(timestamp)
                put("") // always sent empty
                put("") // always sent empty
                put(uniqueElementId.clearNull())
            }

}
