/*
 * Wraps the version string and serializes it through buildStatic as a static entry under the
 * LibraryVersion id's key.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

internal class LibraryVersionModel(
  val libraryVersion: String
) : StaticCollectionItem() {

  val collectorID: CollectorId
    get() = CollectorId.LibraryVersion

  override fun toJSONArray() = buildStatic(CollectorId.LibraryVersion.key, libraryVersion)
}
