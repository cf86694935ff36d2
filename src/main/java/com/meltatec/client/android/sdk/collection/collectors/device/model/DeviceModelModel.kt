/*
 * Holds one model string and serializes it with the inherited buildStatic helper under the
 * DeviceModel collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.model

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceModelModel(val model: String) : StaticCollectionItem()
{
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.DeviceModel.key, model)
}
