/*
 * Wraps an Android ID string as a static collection item, serialized by the inherited buildStatic
 * under the AndroidID collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.androidID

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

internal class AndroidIDModel(val androidID: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return super.buildStatic(CollectorId.AndroidID.key, androidID)
    }
}
