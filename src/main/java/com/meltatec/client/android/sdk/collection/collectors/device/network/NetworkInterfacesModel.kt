/*
 * Serializes a list of per-interface JSON objects as one JSONArray value under the
 * NetworkInterfaces collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.network

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray
import org.json.JSONObject

class NetworkInterfacesModel(val networkInterfaces: List<JSONObject>) : StaticCollectionItem()
{
    /**
     * An empty list gives an empty array.
     */
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.NetworkInterfaces.key, JSONArray(networkInterfaces))

}
