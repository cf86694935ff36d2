/*
 * Holds one product string and serializes it as a static JSON array entry keyed by the
 * DeviceProduct collector id.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.product

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceProductModel(val product: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.DeviceProduct.key, product)
    }
}
