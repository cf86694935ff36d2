/*
 * Reports a version string supplied at construction as one collected item, identified by
 * CollectorId.LibraryVersion, switched by CollectorConfigKey.enableVersionFeature and named
 * "version_client".
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector

internal class LibraryVersionCollector(
        private val versionName: String
) : SingleItemCollector<LibraryVersionModel>() {

    override val collectorID: CollectorId get() {
      return CollectorId.LibraryVersion
    }

    override val configKey: CollectorConfigKey get() {
      return CollectorConfigKey.enableVersionFeature
    }

    override val friendlyName: String get() {
      return "version_client"
    }

    /**
     * Nothing is read from the device; each call builds a new model from the constructor value.
     */
    override fun runCollection(): LibraryVersionModel {
      return LibraryVersionModel(versionName)
    }
}
