/*
 * Builds a device platform label from the manufacturer and model that BuildInfo exposes and
 * reports it as one ClientPlatform item, switched by enablePlatformFeature.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

internal class ClientPlatformCollector (
        private val buildInfo: BuildInfo
) : SingleItemCollector<ClientPlatformModel>() {

  override val collectorID: CollectorId get() {
    return CollectorId.ClientPlatform
  }

  override val configKey: CollectorConfigKey get() {
    return CollectorConfigKey.enablePlatformFeature
  }

  override val friendlyName: String get() {
    return "client_platform"
  }

  override fun runCollection(): ClientPlatformModel {
    val manufacturer = buildInfo.manufacturer
    val model = buildInfo.model

    // Avoids repeating the maker: with manufacturer "Acme", model "Acme X1" stays "Acme X1" and
    // model "X1" becomes "Acme X1"; the prefix check is case-sensitive.
    val platform = if (model.startsWith(manufacturer)) model else "$manufacturer $model"
    return ClientPlatformModel(platform)
  }
}
