/*
 * Holds the core count and serializes it as a static item under the DeviceCores collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceCoresModel(val deviceCores: Int) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.DeviceCores.key, deviceCores)
}
