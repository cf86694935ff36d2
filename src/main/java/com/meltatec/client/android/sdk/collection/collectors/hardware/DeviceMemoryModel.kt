/*
 * Holds the memory value and serializes it as a static item under the DeviceMemory collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceMemoryModel(val deviceMemory: Double) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.DeviceMemory.key, deviceMemory)
}
