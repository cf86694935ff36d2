/*
 * Wraps a hardware string as a static collection item, serialized by the inherited buildStatic
 * under the DeviceHardware collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.hardware

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

internal class DeviceHardwareModel(val hardware: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return super.buildStatic(CollectorId.DeviceHardware.key, hardware)
    }
}
