package com.meltatec.client.android.sdk.collection.collectors.simData

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

/**
 * One SIM's operator: carrier name, ISO country, mobile country and network codes, and whether
 * the SDK read it from the device itself.
 */
class SimDataModel(
    val carrierName: String?,
    val isoCountryCode: String?,
    val mobileCountryCode: Int,
    val mobileNetworkCode: Int,
    val isCollectedBySdk: Boolean
) : StaticCollectionItem() {
    fun dataToJsonArray(): JSONArray = JSONArray().apply {
        put(clearNull(carrierName))
        put(clearNull(isoCountryCode))
        put(mobileCountryCode)
        put(mobileNetworkCode)
        put(isCollectedBySdk)
    }

    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.SimData.key, dataToJsonArray())
}
