/*
 * Wraps the collected Bluetooth entries as one static item tagged with the Bluetooth collector
 * key.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray
import org.json.JSONObject

class BluetoothModel(val bluetoothList: List<JSONObject>) : StaticCollectionItem() {
    /**
     * The JSONArray constructor turns each list object into one element, so an empty list gives an
     * empty array.
     */
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.Bluetooth.key, JSONArray(bluetoothList))
}
