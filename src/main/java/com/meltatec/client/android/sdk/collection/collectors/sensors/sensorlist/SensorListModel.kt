/*
 * Carries the sensor list strings and serializes them as a static item keyed by the SensorList
 * collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

internal class SensorListModel(val sensorList: List<String>) : StaticCollectionItem() {

    /**
     * The list becomes a JSONArray element by element before being passed to buildStatic.
     */
    override fun toJSONArray(): JSONArray = buildStatic(
        CollectorId.SensorList.key,
        JSONArray(sensorList)
    )

}
