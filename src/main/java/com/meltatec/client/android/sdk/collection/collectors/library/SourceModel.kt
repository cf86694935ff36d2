/*
 * Holds the source string and serializes it with buildStatic under the DeviceSource id's key.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

internal class SourceModel(val source: String): StaticCollectionItem() {

  override fun toJSONArray() = buildStatic(CollectorId.DeviceSource.key, source)

}
