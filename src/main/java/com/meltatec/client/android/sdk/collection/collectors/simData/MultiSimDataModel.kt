/*
 * Holds a SIM type plus per-SIM entries and serializes them into a static item under the
 * SimExtData key.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class MultiSimDataModel(
        val simType: SimType,
        val simDataList: List<SimDataModel> = mutableListOf()
) : StaticCollectionItem() {

    /**
     * Each SIM entry becomes one nested array, so an empty list yields an empty array.
     */
    internal fun dataListToJsonArray(): JSONArray = JSONArray().apply { simDataList.forEach { put(it.toJSONArray()) } }

    override fun toJSONArray(): JSONArray {
        val internalCollectData = JSONArray()
        // Position matters: type value first, then the nested list, giving [type, [[sim1],
        // [sim2]]].
        internalCollectData.put(simType.value)
        internalCollectData.put(dataListToJsonArray())
        return super.buildStatic(CollectorId.SimExtData.key, internalCollectData)
    }


}
