/*
 * Wraps a possibly null IMEI string and serializes it as a single static value under the IMEI
 * collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class ImeiModel(val imei: String?)
    : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.Imei.key, imei)
    }
}
