/*
 * Wraps a MAC address string as a static collection item, serialized by the inherited buildStatic
 * under the MACAddress collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.macAddress

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

internal class MACAddressModel(val macAddress: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return super.buildStatic(CollectorId.MACAddress.key, macAddress)
    }
}
