/*
 * Holds the combined platform label and serializes it with buildStatic under the ClientPlatform
 * id's key as a JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class ClientPlatformModel(
        val platform: String
) : StaticCollectionItem() {

  override fun toJSONArray(): JSONArray {
    return buildStatic(CollectorId.ClientPlatform.key, platform)
  }
}
