package com.meltatec.client.android.sdk.collection.collectors.library

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector

/**
 * Reports the version string given at construction unchanged, so every collection run yields the
 * same value; collection runs only when enableVersionFeature allows it.
 */
internal class LibraryVersionCollector(
        private val versionName: String
) : SingleItemCollector<LibraryVersionModel>() {

    override fun getCollectorID(): CollectorId {
      return CollectorId.LibraryVersion
    }

    override fun getConfigKey(): CollectorConfigKey {
      return CollectorConfigKey.enableVersionFeature
    }

    override fun getFriendlyName(): String {
      return "version_client"
    }

    override fun runCollection(): LibraryVersionModel {
      return LibraryVersionModel(versionName)
    }
}
