/*
 * Holds one muid string and serializes it with the inherited buildStatic helper under the MUID
 * collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.muid

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class MuidModel(val muid: String) : StaticCollectionItem()
{
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.MUID.key, muid)

}
