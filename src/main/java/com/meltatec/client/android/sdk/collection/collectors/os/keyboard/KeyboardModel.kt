/*
 * Serializes a list of keyboard names with buildStatic under the Keyboards id's key, passing the
 * whole list as one nested JSONArray value.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.keyboard

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class KeyboardModel(
        val keyboardList: List<String>
) : StaticCollectionItem() {

  override fun toJSONArray(): JSONArray {
    return buildStatic(CollectorId.Keyboards.key, JSONArray(keyboardList))
  }

}
