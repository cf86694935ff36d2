/*
 * Holds one manufacturer string and serializes it with the inherited buildStatic helper under the
 * DeviceManufacturer collector key, the same ID its collector reports.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.manufacturer

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceManufacturerModel(val manufacturer: String) : StaticCollectionItem()
{
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.DeviceManufacturer.key, manufacturer)
}
